/*
 * Tests the local-file paths of MainActivity: picking a file from the menu, opening one through an
 * ACTION_VIEW intent with a file or content URI, and the storage permission prompt. It also covers
 * saving a copy to Downloads and switching to the rendered preview. Most cases write MARKUP into a
 * temporary page.html and open it. fileShown then waits until the source screen has a URL and
 * checks that its from_file argument carries the expected path.
 */
package com.ixsator.viewer.htmlviewer;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.widget.TextView;

import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LocalFileTest extends AppTest {
    /**
     * The doctype, the non-ASCII letters and the # and % characters must come back unchanged after
     * the UTF-8 read, the save, and the preview's Base64 round trip.
     */
    static final String MARKUP = "<!DOCTYPE html>\n<html><head><title>T</title></head><body><p>Grüße #1 100%</p></body></html>\n";
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    File htmlFile() throws Exception {
        File f = tmp.newFile("page.html");
        Files.write(f.toPath(), MARKUP.getBytes(UTF_8));
        return f;
    }

    void openWith(File f) {
        start(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(f), "text/html"));
    }

    HtmlViewPage fileShown(String path) throws Exception {
        // The source screen is reached through background work, so the wait covers both the
        // navigation and the web view's load.
        waitFor(() -> screen() instanceof HtmlViewPage && ((HtmlViewPage) screen()).webView.getUrl() != null);
        HtmlViewPage page = (HtmlViewPage) screen();
        assertEquals(path, page.getArguments().getString("from_file"));
        return page;
    }

    File openedWithTheApp() throws Exception {
        grant(READ_EXTERNAL_STORAGE);
        File f = htmlFile();
        openWith(f);
        fileShown(f.getPath());
        return f;
    }

    @Test
    public void browsePicksAFileAndShowsItsMarkupAsSource() throws Exception {
        grant(READ_EXTERNAL_STORAGE);
        File f = htmlFile();
        start(null);
        assertTrue(menu(R.id.action_open_file));
        FilePickerDialog picker = (FilePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        assertEquals("Select a File", ReflectionHelpers.<TextView>getField(picker, "title").getText().toString());
        DialogProperties p = picker.getProperties();
        // The picker must use selection mode 0, start at /mnt with /mnt/sdcard/download opened,
        // and list only html, htm and xhtml files.
        assertEquals(Arrays.asList(0, new File("/mnt"), new File("/mnt/sdcard/download"), "[html, htm, xhtml]"),
                Arrays.asList(p.selection_mode, p.root, p.offset, Arrays.toString(p.extensions)));
        // Two paths are handed to the selection listener, and only the first is expected to open.
        ReflectionHelpers.<DialogSelectionListener>getField(picker, "callbacks")
                .onSelectedFilePaths(new String[] {f.getPath(), "/other.html"});
        HtmlViewPage page = fileShown(f.getPath());
        ShadowWebView.LoadDataWithBaseURL shown = shadowOf(page.webView).getLastLoadDataWithBaseURL();
        assertEquals(MARKUP, shown.data);
        // text/plain keeps the markup shown as source, and the reported URL must be the file URI.
        assertEquals("text/plain", shown.mimeType);
        assertEquals(Uri.fromFile(f).toString(), page.webView.getUrl());
        assertEquals(f.getPath(), text(R.id.textView3));
    }

    @Test
    public void browseAsksForStorageAndOpensThePickerOnlyWhenGranted() throws Exception {
        start(null);
        menu(R.id.action_open_file);
        // A denial shows the snackbar and no picker, and the next menu click asks again.
        assertArrayEquals(new String[] {READ_EXTERNAL_STORAGE}, answerPermission(false));
        assertEquals("You need to grant permission for storage", snackbar());
        menu(R.id.action_open_file);
        answerPermission(true);
        assertTrue(ShadowDialog.getLatestDialog() instanceof FilePickerDialog);
    }

    @Test
    public void openWithShowsTheFileOnceAndComingBackDoesNotReopenIt() throws Exception {
        openedWithTheApp();
        // The test passes only if going back lands on the first screen without the intent opening
        // the file a second time.
        activity.onBackPressed();
        idle();
        assertTrue(screen() instanceof FirstFragment);
    }

    @Test
    public void openWithAsksForStorageFirst() throws Exception {
        File f = htmlFile();
        openWith(f);
        // Without the permission, the app stays on the first screen and opens the file only after
        // the request is answered with a grant.
        assertTrue(screen() instanceof FirstFragment);
        assertArrayEquals(new String[] {READ_EXTERNAL_STORAGE}, answerPermission(true));
        fileShown(f.getPath());
    }

    @Test
    public void openWithAContentUriShowsACopyOfItsFile() throws Exception {
        grant(READ_EXTERNAL_STORAGE);
        // Uri.getPath decodes the last segment to primary:Download/shared.html. Its file name,
        // shared.html, is the name FileHelper.copyToCache gives the cache copy.
        Uri uri = Uri.parse("content://files.example/document/primary%3ADownload%2Fshared.html");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(MARKUP.getBytes(UTF_8)));
        start(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "text/html"));
        File copy = new File(activity.getCacheDir(), "shared.html");
        HtmlViewPage page = fileShown(copy.getPath());
        assertEquals(MARKUP, shadowOf(page.webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void saveCopyWritesTheFileText() throws Exception {
        openedWithTheApp();
        menu(R.id.menu_item_save_file);
        // saveAs checks the dialog's title, hint and button texts, then returns the written bytes,
        // which must equal the original file.
        assertEquals(MARKUP, saveAs("copy.html"));
    }

    @Test
    public void previewRendersTheParsedFileAndAnUnreadableFileSaysSo() throws Exception {
        openedWithTheApp();
        menu(R.id.menu_item_switch);
        WebViewAct preview = (WebViewAct) screen();
        String html = preview.getArguments().getString("from_file");
        // The preview argument holds a parsed and reformatted document, with a lower-case doctype
        // and one-space indentation, while the paragraph text stays intact.
        assertTrue(html, html.startsWith("<!doctype html>\n<html>\n <head>\n  <title>T</title>")
                && html.contains("<p>Grüße #1 100%</p>"));
        assertEquals("page.html", preview.getArguments().getString("fileTitle"));
        ShadowWebView.LoadData data = shadowOf(preview.webView).getLastLoadData();
        assertEquals("text/html; charset=utf-8", data.mimeType);
        // loadData received the HTML as Base64 with a UTF-8 charset, and decoding it must give
        // back the same string as the argument.
        assertEquals(html, new String(Base64.decode(data.data, Base64.DEFAULT), UTF_8));

        File missing = new File(tmp.getRoot(), "gone.html");
        // A file that doesn't exist still reaches the source screen, but switching to the preview
        // then passes a message instead of markup.
        openWith(missing);
        fileShown(missing.getPath());
        menu(R.id.menu_item_switch);
        assertEquals("No HTML file chosen", screen().getArguments().getString("from_file"));
    }
}
