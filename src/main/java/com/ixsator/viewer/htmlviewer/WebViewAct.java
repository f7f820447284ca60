package com.ixsator.viewer.htmlviewer;

import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.nio.charset.StandardCharsets;

import unnamed.WebPreviewTask;

/**
 * Renders a preview, either of a "website" URL handed to WebPreviewTask or of HTML text passed
 * under "from_file".
 */
public class WebViewAct extends Fragment {
    public WebView webView;
    public String websiteUrl, fileContent;
    public ProgressBar progressBar;

    /**
     * Keeps link taps inside the same WebView by loading the URL there and returning true.
     */
    public static class LocalWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView funWebView, String url) {
            funWebView.loadUrl(url);
            return true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);// This fragment has options to be displayed to the actionbar
        final View rootView = inflater.inflate(R.layout.web_layout, container, false);
        webView = (WebView) rootView.findViewById(R.id.webView2);
        FrameLayout adMobView = (FrameLayout) rootView.findViewById(R.id.adMobView);
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.loadAdView(adMobView);
        FrameLayout adMobView1 = (FrameLayout) rootView.findViewById(R.id.adMobView1);
        mainActivity.loadSecondAdView(adMobView1);
        // Pull to refresh, disabled
        final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeToRefresh2);
        // The swipe gesture is off even though a listener is attached below.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.black);
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this, swipeRefreshLayout));
        Bundle bundle = getArguments();
        if (bundle != null) {// If bundle not null
            websiteUrl = bundle.getString("website");
            fileContent = bundle.getString("from_file");
        }
        webView.setWebViewClient(new LocalWebViewClient());
        // Enable JavaScript support
        webView.getSettings().setJavaScriptEnabled(true);
        // Load images automatically
        webView.getSettings().setLoadsImagesAutomatically(true);
        // This will make webview initialize at 100% zoom
        webView.setInitialScale(100);
        // Scrollbars are drawn inside the content
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        if (websiteUrl != null) {
            WebPreviewTask webPreviewTask = new WebPreviewTask(getActivity());
            webPreviewTask.execute(websiteUrl);
            ((MainActivity)getActivity()).getSupportActionBar().setTitle("Preview");// Set the title on actionbar
        } else if (fileContent != null && !fileContent.equals("")) {
            bundle.getString("fileTitle");
            // Below KITKAT no file content is loaded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Base64 keeps characters such as '#' and '%' in the markup from being read as URL
                // syntax by loadData.
                webView.loadData(Base64.encodeToString(fileContent.getBytes(StandardCharsets.UTF_8),
                        Base64.DEFAULT), "text/html; charset=utf-8", "base64");
            }
        }
        webView.setWebViewClient(new WebViewClient());
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar2);
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        // This replaces the INSIDE_OVERLAY style set above, and this later call is the one in
        // effect.
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // This is to show the progressbar and its percentage loading
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // At 100 the bar is reset to 0 and hidden.
                if (newProgress == 100) {
                    progressBar.setProgress(0);
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        return rootView;
    }

    // Create the menu for this fragment
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu, this adds items to the action bar if it is present.
        MenuInflater mi = getActivity().getMenuInflater();
        mi.inflate(R.menu.webview_menu, menu);
    }

    /**
     * Returning false for other ids lets the item pass on to other handlers.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // getItemId to determine which item was pressed
        int id = item.getItemId();
        if (id == R.id.action_back) {
            // Custom back button
            webView.goBack();
        } else if (id == R.id.action_forward) {
            // Custom forward button
            webView.goForward();
        } else if (id == R.id.action_refresh) {
            webView.reload();// Custom implementation of refresh
        } else {
            return false;
        }
        return true;
    }
}
