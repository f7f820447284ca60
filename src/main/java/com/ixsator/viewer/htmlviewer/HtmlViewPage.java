/*
 * Shows a web page or a local file in an AdvancedWebView, choosing the source from the "website"
 * or "from_file" argument and handing it to a background task. It also offers an in-page search, a
 * save action and a switch to the preview fragment. The find dialog, the two arrow listeners, the
 * scroll listener and the back-press callback all share searchState, searchQuery and matchCount.
 * The save action may first need a storage permission, in which case loadSource runs later from
 * onRequestPermissionsResult. The switch action navigates with a bundle built from either the
 * current URL or the parsed file content.
 */
package com.ixsator.viewer.htmlviewer;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.snackbar.Snackbar;
import com.scalified.fab.ActionButton;

import im.delight.android.webview.AdvancedWebView;

import java.io.File;
import java.io.IOException;

import androidx.activity.OnBackPressedCallback;
import unnamed.DownloadTask;
import unnamed.FileHtmlTask;
import unnamed.FileTextTask;
import org.jsoup.Jsoup;
import unnamed.MaterialDialog;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import unnamed.ViewSourceTask;

public class HtmlViewPage extends Fragment {
    /**
     * Filled from the fragment arguments in onCreateView. When both are set, websiteUrl wins
     * everywhere it is tested, and when both are null no content is loaded or saved.
     */
    public String websiteUrl, filePath;
    public AdvancedWebView webView;
    public View rootView;
    /**
     * These are looked up again from the activity in several callbacks, so whatever a field holds
     * is the most recent lookup, not a fixed reference.
     */
    public ActionButton searchButton, clearSearchButton;
    public ImageView prevArrow, nextArrow;
    public TextView searchTextView;
    public LinearLayout bottomLayout;
    public ProgressDialog progressDialog;
    /**
     * searchState is 0 when idle and 1 after a search that found matches; the back callback resets
     * it to 0. sdkVersion is read once per instance. matchCount is written by the WebView find
     * listener and read one second later by the delayed runnable.
     */
    public int searchState = 0, sdkVersion = Build.VERSION.SDK_INT, matchCount = 0;
    /**
     * An empty value means no search is active; the scroll listener hides the search button only
     * while it is empty.
     */
    public String searchQuery = "";

    /**
     * Saves or reloads the content through a task chosen by how the fragment was opened:
     * DownloadTask gets the current WebView URL for a website, and FileTextTask gets filePath for
     * a file.
     */
    public final void loadSource() {
        String url = webView.getUrl();
        if (url.startsWith("view-source")) {
            // Strip the "view-source:" prefix
            url = url.substring(12);
        }
        // Both tasks are built fresh on each call because an AsyncTask instance can be executed
        // only once; only one of them is started.
        AsyncTask<String, Integer, String> downloadFile = new DownloadTask(getActivity());
        AsyncTask<String, Void, String> loadFile = new FileTextTask(getActivity());
        if (websiteUrl != null) {
            downloadFile.execute(url);
        } else if (filePath != null) {
            loadFile.execute(filePath);
        }
    }

    public void showFindDialog() {
        // These views are fetched from the activity's hierarchy rather than rootView, so they must
        // exist in the activity layout when this runs.
        bottomLayout = (LinearLayout) getActivity().findViewById(R.id.ll_bottom);
        prevArrow = (ImageView) getActivity().findViewById(R.id.iv_left);
        nextArrow = (ImageView) getActivity().findViewById(R.id.iv_right);
        searchTextView = (TextView) getActivity().findViewById(R.id.tv_searchtext);
        searchButton = (ActionButton) getActivity().findViewById(R.id.myFAB2);
        // The dialog opens only when this text view is non-empty. Otherwise a toast is shown and
        // searchQuery is cleared.
        searchQuery = ((TextView) getActivity().findViewById(R.id.textView3)).getText().toString();
        if (!searchQuery.equals("")) {
            MaterialDialog.DialogBuilder builder = new MaterialDialog.DialogBuilder(getActivity());
            builder.title = "Find...";
            // Limits the typed query to 1–100 characters.
            builder.inputRange(1, 100, R.color.colorAccent);
            builder.inputType = InputType.TYPE_CLASS_TEXT;
            builder.positiveText = "Search";
            builder.positiveColor(getResources().getColor(R.color.colorAccent));
            builder.negativeText(R.string.cancel);
            builder.negativeColor(getResources().getColor(R.color.black));
            builder.input(R.string.find_in_page, R.string.nothing, new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence query) {
                            // Reset before each search so a count from an earlier query is not
                            // mistaken for this one.
                            matchCount = 0;
                            // The search starts before the listener is attached, and matchCount
                            // receives the total from every result callback that arrives.
                            webView.findAllAsync(query.toString());
                            webView.setFindListener(new WebView.FindListener() {
                                @Override
                                public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
                                    matchCount = numberOfMatches;
                                }
                            });
                            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                            progressDialog = new ProgressDialog(getActivity());
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            progressDialog.setCancelable(true);
                            progressDialog.setMessage("Searching...");
                            progressDialog.show();
                            // The outcome is judged from matchCount after a fixed 1000 ms delay.
                            // If the count has not arrived by then it is still 0, and "No Results"
                            // is shown; a later count does not change this decision.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    bottomLayout.setVisibility(View.VISIBLE);
                                    searchTextView.setText(query.toString());
                                    // The search button is hidden while the bottom bar with the
                                    // query and arrows is shown. The back callback restores it.
                                    searchButton.setVisibility(View.GONE);
                                    // The arrows are wired only when matches exist, and
                                    // searchState becomes 1 so that the next back press clears the
                                    // search instead of leaving the page.
                                    if (matchCount != 0) {
                                        searchState = 1;// Change to search and clear
                                        nextArrow.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                findNextMatch();
                                            }
                                        });
                                        prevArrow.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                findPreviousMatch();
                                            }
                                        });
                                    } else {
                                        Snackbar.make(requireView(), "No Results", Snackbar.LENGTH_LONG).show();
                                    }
                                    // Dismissed in both branches, so the spinner never outlives
                                    // the one-second wait.
                                    progressDialog.dismiss();
                                }
                            }, 1000);// Leave some time for searching
                        }
                    });
            // Cancelling the dialog clears searchQuery, which lets the scroll listener hide the
            // button again.
            builder.cancelListener = new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            searchQuery = "";
                        }
                    };
            builder.show();
            // Runs right after show() and does not wait for any dialog input.
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
        } else {
            Toast.makeText(getActivity(), "Nothing to find", Toast.LENGTH_SHORT).show();
            searchQuery = "";
        }
    }

    /**
     * The text view is re-read on every tap. If it has been emptied, a toast is shown instead of
     * moving, and findNext(true) moves forward through the current highlights.
     */
    public void findNextMatch() {
        searchQuery = ((TextView) getActivity().findViewById(R.id.textView3)).getText().toString();
        if (!searchQuery.equals("")) {
            webView.findNext(true);
        } else {
            Toast.makeText(getActivity(), "You need to search before", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same check as findNextMatch, but findNext(false) steps backward through the matches.
     */
    public void findPreviousMatch() {
        searchQuery = ((TextView) getActivity().findViewById(R.id.textView3)).getText().toString();
        if (!searchQuery.equals("")) {
            webView.findNext(false);
        } else {
            Toast.makeText(getActivity(), "You need to search before", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns at once if the permission is already held. Otherwise it requests it with request
     * code 0, which onRequestPermissionsResult matches to decide whether to run loadSource.
     */
    public void requestStoragePermission() {
        // Request the write external storage permission
        int privilegeWrite = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (privilegeWrite == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            String [] permissions = new String []{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            requestPermissions(permissions, 0);
        } else {
            // Ask for permission
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            this.requestPermissions(permissions, 0);
        }
    }

    /**
     * Request code 0 is the only one handled. A grant resumes the save that triggered the request
     * by calling loadSource.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission was granted
                    loadSource();
                } else {
                    // Permission denied
                    Snackbar.make(requireView(), "You need to grant permission for storage", Snackbar.LENGTH_LONG).show();
                }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The inflated view is cached in rootView, so if the view is created again, for example on
     * returning from the preview fragment, the same hierarchy is returned and the loading tasks
     * are not started again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Create a new rootView
        if (rootView == null) {
            setHasOptionsMenu(true);// This fragment has menu options.
            rootView = inflater.inflate(R.layout.html_layout, container, false);
            FrameLayout adMobView = (FrameLayout) rootView.findViewById(R.id.adMobView);
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.loadAdView(adMobView);
            FrameLayout adMobView1 = (FrameLayout) rootView.findViewById(R.id.adMobView1);
            mainActivity.loadSecondAdView(adMobView1);
            webView = (AdvancedWebView) rootView.findViewById(R.id.webview2);
            webView.getSettings().setJavaScriptEnabled(true);
            searchButton = (ActionButton) rootView.findViewById(R.id.myFAB2);
            // The scroll listener API used below exists only from Android M onward, so on older
            // devices the button stays put while scrolling.
            if (sdkVersion >= Build.VERSION_CODES.M) {
                searchButton.setTranslationY(searchButton.getHeight() + 16);
                // Implement scroll listener to hide and show the search button
                webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        searchButton = (ActionButton) getActivity().findViewById(R.id.myFAB2);
                        // A larger scrollY than before means the content moved down. For example,
                        // going from 100 to 140 hides the button unless a search is active.
                        if (scrollY > oldScrollY) {
                            // User scrolling down
                            if (searchQuery.equals("")) {// Nothing is being searched else disable button hiding
                                searchButton.hide();// Hide the button
                            }
                        } else {
                            // Else show the button if hidden and scroll up
                            searchButton.show();
                        }
                    }
                });
            }
            // Only this listener opens the find dialog at first; the back callback sets the same
            // listener again when it resets a search.
            searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFindDialog();// Display the find dialog
                }
            });
            Bundle bundle = getArguments();
            if (bundle != null) {
                websiteUrl = bundle.getString("website");
                filePath = bundle.getString("from_file");
            }
            // A website is loaded through ViewSourceTask and titled "Source Code"; a file path
            // goes to FileHtmlTask. The title is left unchanged for files.
            if (websiteUrl != null) {
                final ViewSourceTask viewSourceTask = new ViewSourceTask(getActivity());
                viewSourceTask.execute(websiteUrl);
                ((MainActivity)getActivity()).getSupportActionBar().setTitle("Source Code");
            } else if (filePath != null) {
                FileHtmlTask fileHtmlTask = new FileHtmlTask(getActivity());
                fileHtmlTask.execute(filePath);
            }
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates from the activity's inflater rather than the passed one;
        // setHasOptionsMenu(true) in onCreateView is what makes this callback run.
        MenuInflater mi = getActivity().getMenuInflater();
        mi.inflate(R.menu.html_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Process the item selected
        switch (item.getItemId()) {
            // Save needs a loaded URL. Below Android M permissions are granted at install time, so
            // loadSource runs directly. From M on, a missing permission goes through
            // requestStoragePermission, and the save resumes in onRequestPermissionsResult.
            case R.id.menu_item_save_file:
                if (webView.getUrl() == null) {
                    Toast.makeText(getActivity(), "Page not loaded, please wait or refresh", Toast.LENGTH_SHORT).show();
                } else if (sdkVersion < Build.VERSION_CODES.M) {
                    loadSource();// Save the source
                } else {
                    // Handle permissions directly
                    int permission = ContextCompat.checkSelfPermission(
                            getActivity(),
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (permission == PackageManager.PERMISSION_GRANTED) {
                        // If we have permission do the specified duty
                        loadSource();
                    } else {
                        // If we do not have permission ask for it
                        requestStoragePermission();
                    }
                }
                return true;
            // Switches to the preview fragment. For a website it passes the current URL without
            // its view-source prefix under "website"; for a file it passes the parsed HTML under
            // "from_file" and the file name under "fileTitle".
            case R.id.menu_item_switch:
                if (webView.getUrl() == null) {
                    Toast.makeText(getActivity(), "Page not loaded, please wait or refresh", Toast.LENGTH_SHORT).show();
                } else {
                    if (websiteUrl != null) {
                        String url = webView.getUrl().toString();
                        if (url.startsWith("view-source")) {
                            url = url.substring(12);// Get the substring only
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("website", url);
                        new WebViewAct().setArguments(bundle);
                        // Use NavController
                        NavHostFragment.findNavController(this).navigate(R.id.action_HTMLFragment_to_WebFragment, bundle);
                    } else if (filePath != null) {
                        File file = new File(filePath);
                        // Used as the content when parsing fails, so the preview still receives a
                        // non-empty string.
                        String content = getResources().getString(R.string.no_html_file_chosen);
                        try {
                            // Jsoup reads the file as UTF-8 and resolves relative links against
                            // the given base URI. html() returns the re-serialized document, not
                            // the raw file bytes.
                            content = Jsoup.parse(file, "UTF-8", "http://example.com/").html();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Bundle bundle = new Bundle();
                        File file1 = new File(filePath);
                        bundle.putString("from_file", content);
                        bundle.putString("fileTitle", file1.getName());
                        new WebViewAct().setArguments(bundle);
                        NavHostFragment.findNavController(this).navigate(R.id.action_HTMLFragment_to_WebFragment, bundle);
                    }
                }
                return true;
            // Returning false lets other handlers process menu items this fragment does not own.
            default:
                return false;
        }
    }

    @Override
    public void onAttach(Context context) {
        // Handle the back button
        super.onAttach(context);
        // The callback is registered with this fragment as lifecycle owner, so it is active only
        // while the fragment is started and is removed when the fragment is destroyed.
        OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                searchButton = (ActionButton) getActivity().findViewById(R.id.myFAB2);
                clearSearchButton = (ActionButton) getActivity().findViewById(R.id.myFAB3);
                // While a search is active, back clears it instead of leaving the page:
                // findAllAsync("") removes the highlights, the search button gets its default icon
                // and dialog listener back, and the clear button is hidden. A second back press
                // then pops the navigation back stack.
                if (searchState == 1) {// Means we are searching
                    searchState = 0;
                    searchQuery = "";
                    webView.findAllAsync("");
                    searchButton.setImageResource(R.drawable.ic_searchbtn);
                    searchButton.setType(ActionButton.Type.DEFAULT);
                    searchButton.setVisibility(View.VISIBLE);
                    searchButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showFindDialog();
                        }
                    });
                    clearSearchButton.setVisibility(View.GONE);
                } else {
                    NavHostFragment.findNavController(HtmlViewPage.this).popBackStack();
                }
            }
        };
        // Register the back press callback for this fragment
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressCallback);
    }

}
