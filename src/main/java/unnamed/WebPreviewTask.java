/*
 * Passes the address through the background step unchanged. Back on the main thread, it loads the
 * address into webView2 if that view is in the activity's layout, and otherwise drops it.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.webkit.WebView;

import com.ixsator.viewer.htmlviewer.R;

/**
 * Renders an address in the preview screen's webView2.
 */
public class WebPreviewTask extends AsyncTask<String, Void, String> {
    public Activity activity;

    public WebPreviewTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public String doInBackground(String... urls) {
        return urls[0];
    }

    @Override
    public void onPostExecute(String url) {
        WebView webView = (WebView) activity.findViewById(R.id.webView2);
        if (webView != null) {
            webView.loadUrl(url);
        }
    }
}
