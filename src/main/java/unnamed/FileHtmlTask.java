/*
 * Reads a file on a background thread and, back on the main thread, shows its text in webview2.
 * doInBackground keeps the path in a field that onPostExecute reuses for the base URL and the
 * textView3 label. readFile is shared with FileTextTask.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixsator.viewer.htmlviewer.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a local HTML file and shows its markup as source in webview2, under the file's URL.
 */
public class FileHtmlTask extends AsyncTask<String, Void, String> {
    public Activity activity;
    public String path;

    public FileHtmlTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * The file's text as UTF-8, or "" when it can't be read.
     */
    public static String readFile(String path) {
        // Any read failure, a missing file included, yields an empty string, so the web view then
        // loads empty text.
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            FileHelper.copy(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public String doInBackground(String... paths) {
        path = paths[0];
        return readFile(path);
    }

    @Override
    public void onPostExecute(String text) {
        WebView webView = (WebView) activity.findViewById(R.id.webview2);
        // If webview2 isn't in the activity's current layout, the result is dropped.
        if (webView == null) {
            return;
        }
        String url = Uri.fromFile(new File(path)).toString();
        // The MIME type text/plain makes the markup appear as characters instead of being
        // rendered.
        webView.loadDataWithBaseURL(url, text, "text/plain", "UTF-8", url);
        ((TextView) activity.findViewById(R.id.textView3)).setText(path);
    }
}
