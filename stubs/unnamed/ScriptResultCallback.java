// Stands in for the ad SDK's callback that takes the script's result from the WebView.
package unnamed;

import android.webkit.ValueCallback;

public final class ScriptResultCallback implements ValueCallback<String> {
    public final WebViewScriptTask task;

    public ScriptResultCallback(WebViewScriptTask task) {
        this.task = task;
    }

    @Override
    public void onReceiveValue(String value) {
        task.listener.onPageText(value, task.isMain);
    }
}
