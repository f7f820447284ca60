/*
 * Covers the start screen: the address bar, its view-source and preview buttons, the Enter key,
 * history suggestions, the clear button and text shared from other apps. Each test starts the
 * activity, types or shares an address, and then checks what history stores, which screen and
 * title follow, and what the webview loads. items copies an adapter's entries into a list so the
 * spinner and the autocomplete contents can be compared.
 */
package com.ixsator.viewer.htmlviewer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.navigation.fragment.NavHostFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.LoadingDialog;

public class StartScreenTest extends AppTest {
    private AutoCompleteTextView bar() {
        return view(R.id.editText1);
    }

    /**
     * Reads the entries in adapter order, so comparisons also check ordering.
     */
    private static List<Object> items(Adapter adapter) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) items.add(adapter.getItem(i));
        return items;
    }

    @Test
    public void viewSourceShowsTheRedirectedAddress() throws Exception {
        start(null);
        // The space typed inside the path is dropped both in history and in the page address: "/o
        // ld" becomes "/old".
        bar().setText(base + "/o ld");
        click(R.id.button1);
        assertEquals(asList(base + "/old"), history());
        assertEquals(base + "/old", ((HtmlViewPage) screen()).websiteUrl);
        assertEquals("Source Code", title());
        // The loading dialog is already showing as soon as the source screen opens.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());

        // The request for /old ends on /new, and both the webview and the address label show the
        // final address.
        assertEquals("view-source:" + base + "/new", loaded(R.id.webview2));
        assertEquals(base + "/new", text(R.id.textView3));
        WebView webView = view(R.id.webview2);
        ProgressBar progress = view(R.id.progressBar3);
        // Progress below 100 shows the bar with that value, and 100 hides it.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(40, progress.getProgress());
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progress.getVisibility());
        // The loading dialog is dismissed once the page-finished callback runs.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, base + "/new");
        assertFalse(loading.isShowing());
    }

    @Test
    public void enterAddsHttpsAndFallsBackToHttpWhenHttpsFails() throws Exception {
        start(null);
        // With no scheme given, Enter stores the text as typed and prefixes https for the page
        // field. The webview ends on http, the fallback used after https fails at this address.
        bar().setText("127.0.0.1:1/p");
        bar().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
        assertEquals(asList("127.0.0.1:1/p"), history());
        assertEquals("https://127.0.0.1:1/p", ((HtmlViewPage) screen()).websiteUrl);
        assertEquals("view-source:http://127.0.0.1:1/p", loaded(R.id.webview2));
    }

    @Test
    public void emptyBarOrNoNetworkOpensNothing() {
        start(null);
        // Input made only of whitespace counts as an empty field.
        bar().setText("  ");
        click(R.id.button1);
        assertEquals("Empty Field", toast());
        // Offline, each of the three ways to open an address toasts once, making four toasts with
        // the earlier Empty Field. None of them stores history or leaves the start screen.
        online(false);
        bar().setText("example.com");
        click(R.id.button1);
        bar().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        click(R.id.button2);
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.internet_connection_is_not_available), toast());
        assertTrue(history().isEmpty());
        assertTrue(screen() instanceof FirstFragment);
    }

    @Test
    public void previewRendersTheAddressWithSpacesKept() throws Exception {
        start(null);
        // Uses the test server's real port so the preview actually loads. The space is kept in
        // history, in the page address and in the loaded URL, unlike in view source.
        String typed = "127.0.0.1:" + server.getAddress().getPort() + "/p q";
        bar().setText(typed);
        click(R.id.button2);
        assertEquals(asList(typed), history());
        assertEquals("https://" + typed, ((WebViewAct) screen()).websiteUrl);
        assertEquals("Preview", title());
        assertEquals("https://" + typed, loaded(R.id.webView2));
        WebView webView = view(R.id.webView2);
        ProgressBar progress = view(R.id.progressBar2);
        // The preview bar starts visible, and at 100 it is hidden and reset to 0.
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 50);
        assertEquals(50, progress.getProgress());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(0, progress.getProgress());
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void previewWithNeitherAddressNorFileLoadsNothing() {
        start(null);
        // An empty bundle gives preview no address and no file to show, so its webview never gets
        // a URL.
        NavHostFragment.findNavController(screen()).navigate(R.id.action_FirstFragment_to_WebFragment, new Bundle());
        idle();
        assertNull(((WebViewAct) screen()).webView.getUrl());
    }

    @Test
    public void touchLoadsSuggestionsAndClearEmptiesTheBar() {
        store("a.com", "b.com", "c.com");
        start(null);
        bar().setText("typed");
        // A touch on the bar loads suggestions: a single-space placeholder at position 0, then
        // history newest first. The autocomplete gets the same list, and the typed text is kept.
        bar().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        Spinner spinner = view(R.id.spinner);
        assertEquals(asList(" ", "c.com", "b.com", "a.com"), items(spinner.getAdapter()));
        assertEquals(items(spinner.getAdapter()), items(bar().getAdapter()));
        assertEquals("typed", bar().getText().toString());
        // Picking an entry copies it into the bar, while picking the placeholder at 0 leaves the
        // bar as it is.
        spinner.setSelection(2);
        idle();
        assertEquals("b.com", bar().getText().toString());
        spinner.setSelection(0);
        idle();
        assertEquals("b.com", bar().getText().toString());

        FirstFragment first = (FirstFragment) screen();
        // Clear empties both the bar and pendingUrl. Preview then reports Empty Field instead of
        // opening the pending address.
        first.pendingUrl = "pending.com";
        click(R.id.clear_button);
        assertEquals("", bar().getText().toString());
        assertEquals("", first.pendingUrl);
        click(R.id.button2);
        assertEquals("Empty Field", toast());
        assertTrue(screen() instanceof FirstFragment);
    }

    @Test
    public void sharedTextFillsTheBarOnlyWhenItIsAUrl() {
        // Only text starting with http fills the bar. Other text leaves it empty and toasts
        // not_a_url, once across the three launches.
        for (String text : new String[] {"http://a.com", "https://b.com", "see a.com"}) {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
            start(send);
            assertEquals(text.startsWith("http") ? text : "", bar().getText().toString());
        }
        assertEquals(activity.getString(R.string.not_a_url), toast());
        assertEquals(1, ShadowToast.shownToastCount());
        // A share that is not text also leaves the bar empty and adds one more toast.
        start(new Intent(Intent.ACTION_SEND).setType("image/png"));
        assertEquals("", bar().getText().toString());
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
