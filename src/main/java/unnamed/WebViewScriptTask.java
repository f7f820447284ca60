/*
 * Asks a WebView for its page body's visible text by running a script, and passes the result to a
 * ScriptResultCallback that holds this task. With JavaScript disabled nothing is run and no
 * callback fires. If evaluation throws, the callback gets an empty string instead.
 */
package unnamed;

import android.webkit.ValueCallback;
import android.webkit.WebView;

public final class WebViewScriptTask implements Runnable {
    public final PageTextCollector owner;
    public final PageTextRequest listener;
    public final WebView webView;
    public final boolean isMain;
    public ValueCallback<String> callback;

    public WebViewScriptTask(PageTextCollector owner, PageTextRequest listener, WebView webView, boolean isMain) {
        this.owner = owner;
        this.listener = listener;
        this.webView = webView;
        this.isMain = isMain;
        // Built once per task with a reference back to it, so the callback can read owner,
        // listener and isMain.
        this.callback = new ScriptResultCallback(this);
    }


    @Override
    public final void run() {
        if (this.webView.getSettings().getJavaScriptEnabled()) {
            try {
                // The script returns an object with a text field; evaluateJavascript passes the
                // result to the callback as a JSON string.
                this.webView.evaluateJavascript("(function() { return  {text:document.body.innerText}})();", this.callback);
            } catch (Throwable th) {
                this.callback.onReceiveValue("");
            }
        }
    }
}
