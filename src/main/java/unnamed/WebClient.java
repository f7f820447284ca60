package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Closes the loading dialog once the source page has finished loading.
 */
public class WebClient extends WebViewClient {
    public final ViewSourceTask task;

    public WebClient(ViewSourceTask task) {
        this.task = task;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (task.progressDialog.isShowing()) {
            task.progressDialog.dismiss();
        }
    }
}
