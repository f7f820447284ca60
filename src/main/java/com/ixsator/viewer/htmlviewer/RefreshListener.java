package com.ixsator.viewer.htmlviewer;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

// Refresh Listener class
public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Holds the layout and fragment given at construction.
     */
    public final SwipeRefreshLayout layout;
    public final WebViewAct activity;

    public RefreshListener(WebViewAct activity, SwipeRefreshLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onRefresh() {
        activity.webView.reload();
        layout.setRefreshing(false);
    }
}
