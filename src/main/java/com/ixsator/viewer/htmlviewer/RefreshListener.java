package com.ixsator.viewer.htmlviewer;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

// Refresh Listener class
public class RefreshListener implements SwipeRefreshLayout.h {
    /**
     * Holds the layout and fragment given at construction.
     */
    public final SwipeRefreshLayout layout;
    public final WebViewAct activity;

    public RefreshListener(WebViewAct activity, SwipeRefreshLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }
}
