/*
 * Shared Robolectric fixture for the screen tests. Each test gets a local HTTP server, a
 * MainActivity driven on the paused main looper, and helpers to click, read text, answer
 * permission prompts and dialogs, seed or read the history database, and record WebView calls. The
 * helpers call idle() after each action, because posted work runs only when the looper is drained.
 * waitFor polls for results produced on background threads.
 */
package com.ixsator.viewer.htmlviewer;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewProvider;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixsator.viewer.htmlviewer.splash.Splash_Activity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.ReflectionHelpers;

import unnamed.HistoryDbHelper;
import unnamed.MaterialDialog;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final String PAGE = "<html><body><p>hello</p></body></html>\n";
    HttpServer server;
    String base;
    MainActivity activity;
    NetworkInfo network;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and base is then built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // /old answers with a 302 to /new and no body, /empty sends 200 with no body, and
            // every other path serves PAGE.
            if (ex.getRequestURI().getPath().equals("/old")) {
                ex.getResponseHeaders().add("Location", "/new");
                ex.sendResponseHeaders(302, -1);
            } else {
                byte[] page = ex.getRequestURI().getPath().equals("/empty") ? new byte[0] : PAGE.getBytes(UTF_8);
                ex.getResponseHeaders().add("Content-Type", "text/html");
                // A length of -1 tells HttpServer there is no body, while 0 would mean chunked
                // encoding, so an empty page has to use -1.
                ex.sendResponseHeaders(200, page.length == 0 ? -1 : page.length);
                ex.getResponseBody().write(page);
            }
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
        // adConfig is static and outlives each test, so it is put back to 0 to keep one test's
        // setting out of the next.
        Splash_Activity.adConfig.isAdmobEnable = 0;
    }

    void start(Intent intent) {
        // setup() runs create, start, resume and visible, so the first screen exists before idle()
        // drains the posted work.
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    <T extends View> T view(int id) {
        return (T) activity.findViewById(id);
    }

    void click(int id) {
        view(id).performClick();
        idle();
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    String title() {
        return activity.getSupportActionBar().getTitle().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    Fragment screen() {
        // The nav host's primary navigation fragment is the screen the navigation graph currently
        // shows.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    String loaded(int webViewId) throws InterruptedException {
        WebView webView = view(webViewId);
        // Background tasks post their results to the main looper, so waitFor keeps draining it
        // until the shadow records a load.
        waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        return shadowOf(webView).getLastLoadedUrl();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 1000 rounds of about 20 ms give roughly a 20-second limit before the test fails.
        for (int i = 0; i < 1000; i++) {
            idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The first call saves the original network info, so going back online after a null can
        // restore it.
        if (network == null) network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(on ? network : null);
    }

    List<String> history() {
        return new HistoryDbHelper(activity).getAllHistory();
    }

    static void store(String... addresses) {
        HistoryDbHelper helper = new HistoryDbHelper(RuntimeEnvironment.getApplication());
        for (String address : addresses) {
            ContentValues values = new ContentValues();
            values.put("address", address);
            // Each address becomes its own row, so duplicates are kept, and rising ids preserve
            // call order for getAllHistory.
            helper.getWritableDatabase().insert("history", null, values);
        }
        helper.close();
    }

    String url(String path) {
        return base + path;
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    HtmlViewPage openSource(String path) {
        // Starts with no intent, types the address into editText1 and clicks button1. The screen
        // then shown must be HtmlViewPage, or the cast fails.
        start(null);
        ((TextView) activity.findViewById(R.id.editText1)).setText(url(path));
        activity.findViewById(R.id.button1).performClick();
        idle();
        return (HtmlViewPage) screen();
    }

    boolean menu(int id) {
        boolean handled = shadowOf(activity).clickMenuItem(id);
        idle();
        return handled;
    }

    /** Answers the last permission request the way the system delivers it. */
    String[] answerPermission(boolean granted) {
        PermissionsRequest r = shadowOf(activity).getLastRequestedPermission();
        // A granted answer also marks the permissions as held by the application, so later
        // permission checks agree with the delivered result.
        if (granted) grant(r.requestedPermissions);
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", r.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {granted ? 0 : -1});
        // Invokes the Activity method through which results are delivered, with the extras it
        // reads. A result of 0 means granted and -1 means denied.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, r.requestCode), ClassParameter.from(Intent.class, data));
        idle();
        return r.requestedPermissions;
    }

    String snackbar() {
        return text(com.google.android.material.R.id.snackbar_text);
    }

    static MaterialDialog inputDialog() throws InterruptedException {
        // The dialog opens only after background work finishes, so this waits until the newest
        // dialog is a MaterialDialog that is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    static List<String> texts(MaterialDialog d) {
        return Arrays.asList(shadowOf(d).getTitle().toString(), d.input.getHint().toString(),
                d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString(),
                d.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }

    static void answer(MaterialDialog d, String text) {
        d.input.setText(text);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The file-name dialog of a save: types the name, returns what was written. */
    static String saveAs(String name) throws Exception {
        MaterialDialog d = inputDialog();
        assertEquals(Arrays.asList("Choose a file name", "File name", "Save", "Cancel"), texts(d));
        answer(d, name);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Reads the saved file back from the public Downloads directory, where
        // FileNameInputCallback writes it.
        return new String(Files.readAllBytes(new File(dir, name).toPath()), UTF_8);
    }

    /** Records the find calls the WebView passes to its renderer. */
    static List<String> rendererCalls(WebView w) {
        List<String> calls = new ArrayList<>();
        // mProvider receives the WebView's calls. The proxy forwards every call to it unchanged
        // and logs only the methods whose names start with find, for example findAllAsync[hello].
        Object renderer = ReflectionHelpers.getField(w, "mProvider");
        ReflectionHelpers.setField(w, "mProvider", Proxy.newProxyInstance(
                WebViewProvider.class.getClassLoader(), new Class<?>[] {WebViewProvider.class},
                (p, m, a) -> {
                    if (m.getName().startsWith("find")) calls.add(m.getName() + Arrays.toString(a));
                    return m.invoke(renderer, a);
                }));
        return calls;
    }
}
