/*
 * Hosts the start screen: an address bar with history suggestions, two buttons that send the
 * entered address to the HTML fragment or the web fragment, and a menu for opening a local file,
 * history, settings and a games page. onCreateView wires the listeners and also reads the
 * activity's launching intent: shared text fills the address bar, and a viewed file's path is
 * stored in filePath and opened once, gated by launchCount. On API 23 and above, opening a file or
 * the file browser needs read storage permission; requestStoragePermission asks for it and
 * onRequestPermissionsResult resumes the pending action. Each typed or entered address is inserted
 * into the history table before navigating, and loadHistorySuggestions reads that table back.
 */
package com.ixsator.viewer.htmlviewer;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.snackbar.Snackbar;
import com.ixsator.viewer.htmlviewer.splash.Splash_Activity;

import java.io.File;
import java.util.Collections;
import java.util.List;

import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.github.angads25.filepicker.view.FilePickerDialog;
import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;
import unnamed.FileHelper;
import com.github.angads25.filepicker.controller.DialogSelectionListener;
import androidx.core.app.BundleCompat;
import androidx.navigation.Navigation;
import unnamed.HistoryDbHelper;
import androidx.appcompat.app.ActionBar;

public class FirstFragment extends Fragment {
    public AutoCompleteTextView addressBar;
    /**
     * Captured once per fragment instance and compared with Build.VERSION_CODES.M to decide
     * whether a runtime permission check is needed.
     */
    public int sdkVersion = (Build.VERSION.SDK_INT);
    /**
     * The pending file opens only while this is exactly 1. The ACTION_VIEW check raises it to 1 on
     * the first view creation. Any later increment, including those in onPause and onStart, keeps the same
     * intent from reopening the file.
     */
    public int launchCount = 0;
    public boolean adEnabled = false;

    /**
     * Set only from an ACTION_VIEW intent and otherwise left null; onRequestPermissionsResult uses
     * null to choose the file browser over the pending file.
     */
    public String filePath = null;
    //  File Browser
    public DialogProperties properties = new DialogProperties();

    /**
     * Fallback address for openEnteredWebsite when the address bar is empty; the clear button
     * resets it to "".
     */
    public String pendingUrl= "";

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_first, container, false);

        // The host must be a MainActivity, as this cast and the ones in the menu handlers assume;
        // it fills the native ad container.
        FrameLayout nativeAdContainer = rootView.findViewById(R.id.fb_native_ad);
        ((MainActivity) getActivity()).loadFbNativeAd(nativeAdContainer);

        // Reset the VM policy to the default one.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // A builder with no detections replaces whatever VM policy was active, for the whole
        // process and not just this fragment.
        StrictMode.setVmPolicy(builder.build());

        suggestionSpinner = (Spinner)rootView.findViewById(R.id.spinner);
        addressBar =  rootView.findViewById(R.id.editText1);

        addressBar.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Suggestions are rebuilt from the database on each finger lift, so addresses
                // saved since the last touch appear; returning false lets the text field still
                // take focus and place the cursor.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    loadHistorySuggestions();    // load suggestion row into spinner
                    return false;
                }
                return false;
            }
        });


        suggestionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                selectedSuggestion = parent.getItemAtPosition(position).toString();
                AutoCompleteTextView addressBar = getActivity().findViewById(R.id.editText1);
                // The spinner selects the blank row at position 0 as soon as
                // loadHistorySuggestions sets its adapter, so skipping " " keeps that automatic
                // selection from overwriting the typed text with a space.
                if(!selectedSuggestion.equals(" ")) {
                    addressBar.setText(selectedSuggestion);

                }

            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle("HTML Viewer");
        final EditText editText = rootView.findViewById(R.id.editText1);

        TextView button = rootView.findViewById(R.id.button1);
        button.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // The network check comes first; with no active connection nothing is saved to
                // history and no navigation happens.
                if(isNetworkConnected()) {
                    openTypedUrl();
                }else {

                    Toast.makeText(getActivity(),R.string.internet_connection_is_not_available,Toast.LENGTH_SHORT).show();
                }
            }
        });

        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)  {
                // Only the key-down half is handled, so one Enter press opens the address once;
                // returning false leaves the key to its default handling.
                if(event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_ENTER))  {
                    if(isNetworkConnected()) {
                        openTypedUrl();
                    }else {
                        Toast.makeText(getActivity(),R.string.internet_connection_is_not_available,Toast.LENGTH_SHORT).show();
                    }
                }
                return false;
            }

        });

        TextView button2 =  rootView.findViewById(R.id.button2);
        button2.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if(isNetworkConnected()) {
                    // Unlike button1, this goes to the web fragment through openEnteredWebsite,
                    // which keeps spaces in the address.
                    openEnteredWebsite();
                }else {
                    Toast.makeText(getActivity(),R.string.internet_connection_is_not_available,Toast.LENGTH_SHORT).show();
                }
            }
        });
        // clear url text from url bar

        ImageView clearButton = rootView.findViewById(R.id.clear_button);
        clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                EditText addressBar =  getActivity().findViewById(R.id.editText1);
                addressBar.setText("");
                // Clearing also drops the fallback, so a following button2 press with an empty
                // field shows "Empty Field".
                pendingUrl="";
            }
        });

        Intent intent = getActivity().getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        String stringExtra = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            // Shared content without text (an image, say) has no EXTRA_TEXT and counts as not a URL.
            if (stringExtra != null && stringExtra.startsWith("http:")){
                editText.setText(stringExtra);
            }
            else if (stringExtra != null && stringExtra.startsWith("https:")){
                editText.setText(stringExtra);
            }
            else{
                Toast.makeText(getActivity(),R.string.not_a_url,Toast.LENGTH_SHORT).show();
            }
        }

        // path of a file opened with this app
        Intent intent2 = getActivity().getIntent();
        String action2 = intent2.getAction();

        // The path comes from the intent's data Uri, or is the cached copy of a content Uri's file.
        // The increment makes the first view creation reach a count of exactly 1.
        if (action2!= null) {
            if (action2.equals(Intent.ACTION_VIEW)) {
                Uri data = intent2.getData();
                // A content Uri cannot be read as a plain path, so its bytes are copied to a cache
                // file and that file's path is kept; other Uris use their path directly.
                this.filePath = ContentResolver.SCHEME_CONTENT.equals(data.getScheme())
                        ? FileHelper.copyToCache(getContext(), data) : data.getPath();
                this.launchCount++;
            }
        }
        // Trace: a fresh ACTION_VIEW launch reaches 1 here and opens the file; onStart then makes
        // it 2 and onPause 3, so recreating the view after returning from another screen makes it
        // 4 and the file stays closed. Without ACTION_VIEW the count stays 0 and this block is
        // skipped.
        if (this.filePath != "" && this.launchCount == 1){
            if (this.sdkVersion < Build.VERSION_CODES.M) {
                openPendingFile();
            } else {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // We already have permission, lets do our stuff.
                    openPendingFile();
                } else {
                    // If permission is still missing, the file is opened later from
                    // onRequestPermissionsResult, because filePath is non-null by then.
                    requestStoragePermission();
                }
            }
        }
        // Keep the keyboard hidden when the screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED|WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        return(rootView);
    }

    public Spinner suggestionSpinner;
    public String selectedSuggestion;

    /**
     * Loads all stored addresses into one adapter shared by the address bar's autocomplete and the
     * suggestion spinner.
     */
    public void loadHistorySuggestions() {

        HistoryDbHelper dbHelper = new HistoryDbHelper(getActivity());
        List<String> list = dbHelper.getAllHistory();

        // The adapter wraps list itself, so the add and reverse below change the rows it shows.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, list) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // First row is hidden: height 0 and visibility gone
                if (position == 0) {
                    TextView tv = new TextView(getContext());
                    tv.setHeight(0);
                    tv.setVisibility(View.GONE);
                    return tv;
                }
                // Other row .
                return super.getDropDownView(position, null, parent);
            }
        };

        addressBar = getActivity().findViewById(R.id.editText1);
        addressBar.setAdapter(dataAdapter);
        // Worked example: history [a, b] becomes [a, b, " "] here and [" ", b, a] after the
        // reverse, so the blank sits at position 0, where the drop-down hides it and the spinner
        // selects it by default.
        dataAdapter.add(" ");    // dummy blank entry ;
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Collections.reverse(list);
        suggestionSpinner.setAdapter(dataAdapter);

    }

    /**
     * Hands filePath to FileHelper.openFile with this fragment's context; callers check storage
     * permission first on API 23 and above.
     */
    public final void openPendingFile(){
        FileHelper fileHelper = new FileHelper();
        fileHelper.openFile(getContext(), this.filePath);
    }

    /**
     * Reads the address bar, hides the keyboard, saves the address and navigates to the HTML
     * fragment with it under the "website" key.
     */
    public void openTypedUrl() {
        addressBar = getActivity().findViewById(R.id.editText1);
        Editable urlText = addressBar.getText();
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(addressBar.getWindowToken(), 0);

        // Every space is removed, so "exa mple.com" becomes "example.com".
        String url = urlText.toString().replace(" ","");

        if (url.equals("")) {
            Toast.makeText(getActivity(), "Empty Field", Toast.LENGTH_SHORT).show();
            return;
        }
        addHistory(url);
        if (!url.startsWith("http")) {
            url = "https://" + url;
        }
        Bundle bundle = new Bundle();
        bundle.putString("website", url.toString());

        HtmlViewPage content = new HtmlViewPage();
        content.setArguments(bundle);
        NavHostFragment.findNavController(this).navigate(R.id.action_FirstFragment_to_HTMLFragment,bundle);
    }

    /**
     * Sends the bar's text, or else pendingUrl, to the web fragment; with both empty it shows
     * "Empty Field".
     */
    public void openEnteredWebsite() {

        addressBar = getActivity().findViewById(R.id.editText1);
        if(!addressBar.getText().toString().equals("")) {
            String url = addressBar.getText().toString();
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(addressBar.getWindowToken(), 0);
            if (url.equals("")) {
                return;
            }
            addHistory(url);
            if (!url.startsWith("http")) {
                url = "https://" + url;
            }
            Bundle bundle = new Bundle();
            bundle.putString("website", url.toString());
            WebViewAct content = new WebViewAct();
            content.setArguments(bundle);
            NavHostFragment.findNavController(this).navigate(R.id.action_FirstFragment_to_WebFragment,bundle);
        }
        // if pendingUrl is not empty
        else if(pendingUrl !="") {
            Bundle bundle = new Bundle();
            bundle.putString("website", pendingUrl);
            WebViewAct content = new WebViewAct();
            content.setArguments(bundle);
            NavHostFragment.findNavController(this).navigate(R.id.action_FirstFragment_to_WebFragment,bundle);
        }else {

            Toast.makeText(getActivity(),"Empty Field",Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Each call inserts a new row into the "history" table's "address" column, so repeated
     * addresses are stored again; the database is opened and closed on every call.
     */
    public void addHistory(String url) {

        SQLiteOpenHelper dbHelper = new HistoryDbHelper(getActivity());
        Log.d("addHistory", "History [id=0, address=" + url + "]");
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("address", url);
        db.insert("history", null, values);
        db.close();
    }


    /**
     * Returns false when there is no active network, since getActiveNetworkInfo gives null then,
     * and also when that network is not yet connected.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    // Fragment lifecycle callback
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // Fragment lifecycle callback, counts the visits
    @Override
    public void onPause() {
        super.onPause();
        this.launchCount++;
    }

    // Fragment lifecycle callback, counts the visits
    @Override
    public void onStart() {
        super.onStart();
        this.launchCount++;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every path through this method returns true, including unmatched items, so the activity
        // never handles a menu selection from this fragment.
        if (item.getItemId() == R.id.action_open_file) {
            browseLocalFiles();
            return true;
        }else if(item.getItemId() == R.id.menu_history) {

            Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.historyFragment, null);

            // The ad is shown after navigating, and only when the ad config flag equals 1 and
            // MainActivity reports an ad ready.
            if(Splash_Activity.adConfig.getIsAdmobEnable() == 1){
                if(((MainActivity)getActivity()).isAdReady()) {
                    ((MainActivity)getActivity()).showAd();
                }
            }
            return true;
        } else if(item.getItemId() == R.id.menu_setting) {
            Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.settingsFragment, null);

            if(Splash_Activity.adConfig.getIsAdmobEnable() == 1){
                if(((MainActivity)getActivity()).isAdReady()) {
                    ((MainActivity)getActivity()).showAd();
                }
            }
            return true;
        }else if (item.getItemId() == R.id.action_game) {
            // open the games page in Chrome as a custom tab
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Bundle extras = new Bundle();
            String packageName = "com.android.chrome";
            // A session entry under the custom-tabs session key, even a null binder, is what asks
            // the browser to open the page as a custom tab; the toolbar takes colorPrimary.
            BundleCompat.putBinder(extras, "android.support.customtabs.extra.SESSION", null);
            intent.putExtras(extras);
            int color = ContextCompat.getColor(getActivity(), R.color.colorPrimary);
            intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", color);
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            intent.setPackage(packageName);
            Context context = getActivity();
            String url = "https://www.gamezop.com/?id=GAMEZOP_PARTNER_ID";
            intent.setData(Uri.parse(url));
            context.startActivity(intent, null);

        }
        return true;
    }

    // Saves the ad flag in shared preferences when it is set.
    @Override
    public void onCreateOptionsMenu(android.view.Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.main, menu);
        // if Ad status is true, we will save it in shared preference
        if(this.adEnabled == true) {
            // Stored in the "ifAdEnabled" preferences file under the key "yes"; nothing is written
            // while adEnabled is false, so an earlier true value stays.
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("ifAdEnabled", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("yes", true);
            editor.apply();
        }
    }


    // lets open the file browser
    public void browseLocalFiles(){
        // Below API 23 permissions are granted at install time, so the browser opens directly.
        if (sdkVersion < Build.VERSION_CODES.M) {
            showFileBrowser();
        } else {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // We already have permission, lets do our stuff.
                showFileBrowser();
            } else {
                requestStoragePermission();
            }
        }
    }

    public void showFileBrowser(){
        // Single selection under /mnt, starting in /mnt/sdcard/download (the offset joins both
        // parts), listing only .html, .htm and .xhtml files.
        properties.selection_mode = DialogConfigs.SINGLE_MODE;
        properties.root = new File("/mnt");
        properties.error_dir = new File("/mnt");
        properties.offset = new File("/mnt", "/sdcard/download");
        properties.extensions = new String[]{"html", "htm","xhtml"};

        FilePickerDialog fileBrowser = new FilePickerDialog(getContext(), properties);
        fileBrowser.setTitle("Select a File");
        fileBrowser.setDialogSelectionListener(new DialogSelectionListener()
        {
            public void onSelectedFilePaths(String[] selectedFiles)
            {
                Bundle bundle = new Bundle();
                // In single mode only the first path is used, passed under "from_file" instead of
                // "website".
                bundle.putString("from_file", selectedFiles[0]);
                HtmlViewPage content = new HtmlViewPage();
                content.setArguments(bundle);
                NavHostFragment.findNavController(FirstFragment.this).navigate(R.id.action_FirstFragment_to_HTMLFragment,bundle);
            }
        });
        fileBrowser.show();
    }

    /**
     * Returns at once if already granted; otherwise it asks for read storage with request code 0,
     * which onRequestPermissionsResult matches, whether or not a rationale would be shown.
     */
    public void requestStoragePermission(){
        // Check if we have read permission
        int readPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);

        if (readPermission == PackageManager.PERMISSION_GRANTED) {
            return;
        }

        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE)) {

            String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};

            requestPermissions(PERMISSIONS, 0);

        } else {

            String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};

            requestPermissions(PERMISSIONS, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0) {
            // An empty grantResults, as when the request is interrupted, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // permission was granted, open the pending file or the file browser
                if (filePath != null){
                    openPendingFile();
                } else {
                    showFileBrowser();
                }
            } else {
                // permission denied
                Snackbar.make(requireView(), "You need to grant permission for storage", Snackbar.LENGTH_LONG).show();
            }
        }
    }


}
