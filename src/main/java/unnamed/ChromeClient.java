package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Moves the source screen's progress bar with the page load and hides it at 100.
 */
public class ChromeClient extends WebChromeClient {
    public final ViewSourceTask task;

    public ChromeClient(ViewSourceTask task) {
        this.task = task;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        task.progressBar.setProgress(newProgress);
        if (newProgress == 100) {
            task.progressBar.setVisibility(View.GONE);
        }
    }
}
