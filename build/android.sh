#!/usr/bin/env bash
# Run by Maven (generate-sources): unzips the AARs' classes into target/classes, compiles and links
# the resources with Debian's aapt2 into target/resources.ap_ and the R classes, and writes
# Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
t=$base/target
aapt2=/usr/lib/android-sdk/build-tools/debian/aapt2
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/res"
rm -rf "$t/aar-x" "$t/res"/* "$t/generated-sources/r"/*
libs=()
packages=()
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  x=$t/aar-x/$name
  mkdir -p "$x"
  unzip -qo "$aar" -d "$x"
  [ -f "$x/classes.jar" ] && unzip -qo "$x/classes.jar" -d "$t/classes" -x 'META-INF/*'
  for jar in "$x"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$t/classes" -x 'META-INF/*'
  done
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    "$aapt2" compile --dir "$x/res" -o "$t/res/$name.zip"
    libs+=(-R "$t/res/$name.zip")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)")
  fi
done
"$aapt2" compile --dir src/main/res -o "$t/res/app.zip"
extra=$(IFS=:; echo "${packages[*]}")
"$aapt2" link -o "$t/resources.ap_" --manifest src/main/AndroidManifest.xml -I "$framework" \
  --auto-add-overlay --no-version-vectors --java "$t/generated-sources/r" \
  --extra-packages "$extra" "${libs[@]}" -R "$t/res/app.zip"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.ixsator.viewer.htmlviewer
EOF
