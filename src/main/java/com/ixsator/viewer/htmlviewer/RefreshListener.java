/*
 * Reloads the fragment's WebView when a pull-to-refresh gesture fires and then stops the spinner
 * straight away, without waiting for the page to load.
 */
package com.ixsator.viewer.htmlviewer;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

// Refresh Listener class
public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Kept so onRefresh can turn off the indicator on the layout that triggered it.
     */
    public final SwipeRefreshLayout layout;
    public final WebViewAct fragment;

    public RefreshListener(WebViewAct fragment, SwipeRefreshLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public void onRefresh() {
        fragment.webView.reload();
        layout.setRefreshing(false);
    }
}
