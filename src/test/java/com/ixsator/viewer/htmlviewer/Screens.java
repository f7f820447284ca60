package com.ixsator.viewer.htmlviewer;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewProvider;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import unnamed.MaterialDialog;

/** Drives MainActivity as a user would; pages come from a local HTTP server. */
abstract class Screens {
    static final String PAGE = "<html><body><p>hello</p></body></html>\n";
    HttpServer server;
    MainActivity act;

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            byte[] b = x.getRequestURI().getPath().equals("/empty") ? new byte[0] : PAGE.getBytes(UTF_8);
            x.sendResponseHeaders(200, b.length == 0 ? -1 : b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    void start(Intent intent) {
        act = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
    }

    HtmlViewPage openSource(String path) {
        start(null);
        ((TextView) act.findViewById(R.id.editText1)).setText(url(path));
        act.findViewById(R.id.button1).performClick();
        idle();
        return (HtmlViewPage) shown();
    }

    Fragment shown() {
        return act.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    boolean menu(int id) {
        boolean handled = shadowOf(act).clickMenuItem(id);
        idle();
        return handled;
    }

    /** Answers the last permission request the way the system delivers it. */
    String[] answerPermission(boolean granted) {
        PermissionsRequest r = shadowOf(act).getLastRequestedPermission();
        if (granted) grant(r.requestedPermissions);
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", r.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {granted ? 0 : -1});
        ReflectionHelpers.callInstanceMethod(Activity.class, act, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, r.requestCode), ClassParameter.from(Intent.class, data));
        idle();
        return r.requestedPermissions;
    }

    String text(int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    String snackbar() {
        return text(com.google.android.material.R.id.snackbar_text);
    }

    static MaterialDialog inputDialog() throws InterruptedException {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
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
        return new String(Files.readAllBytes(new File(dir, name).toPath()), UTF_8);
    }

    /** Records the find calls the WebView passes to its renderer. */
    static List<String> rendererCalls(WebView w) {
        List<String> calls = new ArrayList<>();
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
