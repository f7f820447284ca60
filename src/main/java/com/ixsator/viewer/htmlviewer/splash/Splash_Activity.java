package com.ixsator.viewer.htmlviewer.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixsator.viewer.htmlviewer.MainActivity;

/**
 * Launcher: holds the ad configuration and opens MainActivity.
 */
public class Splash_Activity extends Activity {
    public static AdConfig adConfig = new AdConfig();

    /**
     * The ad flag: 1 lets the screens ask for the interstitial, 0 (the default) does not.
     */
    public static class AdConfig {
        public int isAdmobEnable = 0;

        public int getIsAdmobEnable() {
            return isAdmobEnable;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
