/*
 * Exercises the source-view screen: find-in-page through the floating button and input dialog,
 * saving the page source under storage permission, and the preview screen. loaded opens a path and
 * polls until the webview reports a URL, so later steps act on a loaded page. searchDelay advances
 * the main looper one second so that delayed search results appear. rendererCalls records the find
 * calls made on the webview, letting the find test check their exact sequence.
 */
package com.ixsator.viewer.htmlviewer;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import unnamed.MaterialDialog;

@RunWith(RobolectricTestRunner.class)
public class SourceScreenTest extends AppTest {
    /**
     * Tests that need a page that has not loaded yet call openSource directly instead of this
     * helper.
     */
    HtmlViewPage loaded(String path) throws Exception {
        HtmlViewPage page = openSource(path);
        waitFor(() -> page.webView.getUrl() != null);
        return page;
    }

    static void searchDelay() {
        // idleFor runs every main-looper task due within the next second, including posts delayed
        // up to that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    @Test
    public void findStepsThroughMatchesAndBackEndsTheSearchBeforeLeaving() throws Exception {
        HtmlViewPage page = loaded("/page");
        List<String> calls = rendererCalls(page.webView);
        View fab = activity.findViewById(R.id.myFAB2);
        fab.performClick();
        MaterialDialog d = inputDialog();
        assertEquals(Arrays.asList("Find...", "Find in page", "Search", "Cancel"), texts(d));
        // The search button starts disabled and stays disabled for a 101-character query.
        assertFalse(d.getButton(BUTTON_POSITIVE).isEnabled());
        d.input.setText("x".repeat(101));
        assertFalse(d.getButton(BUTTON_POSITIVE).isEnabled());
        answer(d, "hello");
        // Feeds two matches (ordinal 0, done) straight to the find listener registered on the
        // webview, read from its private field.
        ReflectionHelpers.<WebView.FindListener>getField(page.webView, "mFindListener").onFindResultReceived(0, 2, true);
        searchDelay();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals("hello", text(R.id.tv_searchtext));
        assertEquals(View.GONE, fab.getVisibility());
        // Right maps to findNext(true) and left to findNext(false).
        activity.findViewById(R.id.iv_right).performClick();
        activity.findViewById(R.id.iv_left).performClick();
        // The first back ends the search with findAllAsync of an empty string and stays on the
        // page, bringing the button back.
        activity.onBackPressed();
        idle();
        assertEquals(Arrays.asList("findAllAsync[hello]", "findNext[true]", "findNext[false]", "findAllAsync[]"), calls);
        assertSame(page, screen());
        assertEquals(View.VISIBLE, fab.getVisibility());
        // The second back leaves for the start screen. The next address opened there must load its
        // own view-source, not the old page.
        activity.onBackPressed();
        idle();
        assertTrue(screen() instanceof FirstFragment);
        ((TextView) view(R.id.editText1)).setText(url("/second"));
        click(R.id.button1);
        HtmlViewPage second = (HtmlViewPage) screen();
        waitFor(() -> second.webView.getUrl() != null);
        assertEquals("view-source:" + url("/second"), second.webView.getUrl());
    }

    @Test
    public void cancelClearsTheQueryAndNoMatchSaysNoResults() throws Exception {
        HtmlViewPage page = loaded("/page");
        View fab = activity.findViewById(R.id.myFAB2);
        fab.performClick();
        MaterialDialog d = inputDialog();
        // Opening the dialog fills searchQuery with the page address, and Cancel resets it to
        // empty.
        assertEquals(url("/page"), page.searchQuery);
        d.getButton(BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("", page.searchQuery);
        fab.performClick();
        // A query with no matches shows the No Results snackbar after the delay, while the bar
        // still echoes the query.
        answer(inputDialog(), "absent");
        searchDelay();
        assertEquals("No Results", snackbar());
        assertEquals("absent", text(R.id.tv_searchtext));
    }

    @Test
    public void beforeThePageLoadsNothingIsFoundSavedOrPreviewed() throws Exception {
        // Dropping every AsyncTask leaves the page unloaded, so find, save and preview all reach
        // their not-loaded branches.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        String notLoaded = "Page not loaded, please wait or refresh";
        HtmlViewPage page = openSource("/page");
        activity.findViewById(R.id.myFAB2).performClick();
        assertEquals("Nothing to find", toast());
        assertTrue(menu(R.id.menu_item_save_file));
        assertEquals(notLoaded, toast());
        assertTrue(menu(R.id.menu_item_switch));
        // There is one toast per action, three in all. Save requests no permission while the page
        // is unloaded.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(notLoaded, toast());
        assertSame(page, screen());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void saveWritesThePageSourceUnderTheTypedNameAndAnEmptyPageNothing() throws Exception {
        // With both storage permissions granted beforehand, save goes straight to the name prompt.
        // The written content must equal PAGE.
        grant(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        loaded("/page");
        menu(R.id.menu_item_save_file);
        assertEquals(PAGE, saveAs("page.html"));
        // For an empty page, the Nothing to download toast is polled for rather than read once.
        loaded("/empty");
        menu(R.id.menu_item_save_file);
        waitFor(() -> "Nothing to download".equals(toast()));
    }

    @Test
    public void saveAsksForStorageAndGoesOnOnlyWhenGranted() throws Exception {
        loaded("/page");
        menu(R.id.menu_item_save_file);
        // Without a grant, save requests only WRITE_EXTERNAL_STORAGE. Denying it shows the
        // snackbar and stops. A second save with the grant given goes on to the prompt.
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE}, answerPermission(false));
        assertEquals("You need to grant permission for storage", snackbar());
        menu(R.id.menu_item_save_file);
        answerPermission(true);
        assertEquals(PAGE, saveAs("granted.html"));
    }

    @Test
    public void previewRendersThePlainAddressAndItsMenuDrivesTheWebView() throws Exception {
        loaded("/page");
        menu(R.id.menu_item_switch);
        WebViewAct preview = (WebViewAct) screen();
        // Preview receives the plain page address, not its view-source form, as its website
        // argument.
        assertEquals(url("/page"), preview.getArguments().getString("website"));
        ShadowWebView web = shadowOf(preview.webView);
        waitFor(() -> url("/page").equals(web.getLastLoadedUrl()));
        assertEquals("Preview", title());
        // Two history entries let both back and forward run. Each of the three items reports
        // handled, while Home reports unhandled.
        web.pushEntryToHistory(url("/page"));
        web.pushEntryToHistory(url("/next"));
        assertTrue(menu(R.id.action_back) && menu(R.id.action_forward) && menu(R.id.action_refresh));
        assertFalse(menu(android.R.id.home));
        // After back and then forward, the webview's current URL is /next.
        assertEquals(Arrays.asList(1, 1, 1, url("/next")), Arrays.asList(web.getGoBackInvocations(),
                web.getGoForwardInvocations(), web.getReloadInvocations(), preview.webView.getUrl()));
        // The swipe gesture is disabled, yet its listener still works: calling it directly stops
        // the spinner and adds a second reload.
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeToRefresh2);
        assertFalse(swipe.isEnabled());
        swipe.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        assertFalse(swipe.isRefreshing());
        assertEquals(2, web.getReloadInvocations());
    }
}
