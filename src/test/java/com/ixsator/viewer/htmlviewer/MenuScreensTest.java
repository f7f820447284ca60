/*
 * Drives the app's menu screens: the history list, clearing history from two places, the games
 * entry and back navigation. Each test seeds history with store, starts the activity, picks a menu
 * item, then checks the screen, title, list contents or started intent. The two clear-history
 * tests share confirm to answer the confirmation dialog.
 */
package com.ixsator.viewer.htmlviewer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.ixsator.viewer.htmlviewer.splash.Splash_Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MenuScreensTest extends AppTest {
    /**
     * Answers the latest alert dialog after checking that it asks the clear-history question. idle
     * lets the click's work run on the main looper before the dialog is checked as dismissed.
     */
    private AlertDialog confirm(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.clear_check), shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        idle();
        assertFalse(dialog.isShowing());
        return dialog;
    }

    @Test
    public void historyListsNewestFirstAndOpensATappedAddress() throws Exception {
        // The second entry stored appears first in the list, so history is shown newest first.
        store(base + "/old", "127.0.0.1:1/x y");
        // Runs the history path with the ad flag in the shared splash config switched on.
        Splash_Activity.adConfig.isAdmobEnable = 1;
        start(null);
        menu(R.id.menu_history);
        assertTrue(screen() instanceof HistoryFragment);
        assertEquals("History", title());
        ListView list = view(R.id.listView2);
        assertEquals(2, list.getCount());
        assertEquals("127.0.0.1:1/x y", list.getItemAtPosition(0));
        assertEquals(base + "/old", list.getItemAtPosition(1));

        // Offline, a tap only shows the no-connection toast, and the history screen stays.
        online(false);
        list.performItemClick(null, 0, 0);
        idle();
        assertEquals(activity.getString(R.string.internet_connection_is_not_available), toast());
        assertTrue(screen() instanceof HistoryFragment);

        // Online, the space in the tapped entry is dropped and https is prefixed for the page
        // field. The webview still ends on http view-source, the http fallback seen when https
        // cannot be reached.
        online(true);
        list.performItemClick(null, 0, 0);
        idle();
        assertEquals("https://127.0.0.1:1/xy", ((HtmlViewPage) screen()).websiteUrl);
        assertEquals("view-source:http://127.0.0.1:1/xy", loaded(R.id.webview2));
    }

    @Test
    public void clearHistoryFromTheHistoryMenuAsksFirst() {
        store("a.com", "b.com");
        start(null);
        menu(R.id.menu_history);
        ListView list = view(R.id.listView2);
        // The list was fetched before clearing, so its count shows that the same adapter is
        // emptied on confirm and left intact on cancel.
        menu(R.id.action_clearHistory);
        confirm(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(asList("a.com", "b.com"), history());
        assertEquals(2, list.getCount());
        menu(R.id.action_clearHistory);
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertTrue(history().isEmpty());
        assertEquals(0, list.getCount());
    }

    @Test
    public void clearHistoryFromSettingsAsksFirst() {
        store("a.com");
        start(null);
        // Position 0 of the settings list is the clear-history row, which raises the same
        // confirmation dialog as the history menu.
        menu(R.id.menu_setting);
        Settings settings = (Settings) screen();
        assertEquals("Settings", title());
        settings.getListView().findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        confirm(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(asList("a.com"), history());
        settings.getListView().findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertTrue(history().isEmpty());
    }

    @Test
    public void gamesOpenInAChromeCustomTab() {
        start(null);
        menu(R.id.action_game);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://www.gamezop.com/?id=GAMEZOP_PARTNER_ID"), intent.getData());
        assertEquals("com.android.chrome", intent.getPackage());
        // The session extra is present but holds a null binder, which marks a custom-tabs intent
        // built without a bound session.
        assertTrue(intent.hasExtra("android.support.customtabs.extra.SESSION"));
        assertNull(intent.getExtras().getBinder("android.support.customtabs.extra.SESSION"));
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary),
                intent.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));
    }

    @Test
    public void backPopsAPushedScreenThenFinishes() {
        start(null);
        menu(R.id.menu_history);
        // The first back pops history off the navigation stack to the start screen. The second
        // back, with nothing left to pop, finishes the activity.
        activity.onBackPressed();
        idle();
        assertTrue(screen() instanceof FirstFragment);
        assertEquals("HTML Viewer", title());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        idle();
        assertTrue(activity.isFinishing());
    }
}
