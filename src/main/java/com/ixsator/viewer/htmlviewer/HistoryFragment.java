package com.ixsator.viewer.htmlviewer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import java.util.Collections;
import java.util.List;

import unnamed.CancelClickListener;
import unnamed.ClearHistoryClickListener;
import unnamed.HistoryDbHelper;
import androidx.appcompat.app.ActionBar;

public class HistoryFragment extends Fragment {
    public List<String> historyItems;
    public ListView historyList;

    // Sets up the options menu and the action bar title
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The cast requires the host to be a MainActivity, and its support action bar must already
        // exist when this runs.
        MainActivity mainActivity = (MainActivity)getActivity();
        ActionBar actionBar = mainActivity.getSupportActionBar();
        actionBar.setTitle("History");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.history_layout, container, false);

        // Both ad containers are handed to MainActivity, which fills them.
        FrameLayout frameLayout = view.findViewById(R.id.adMobView);
        ((MainActivity)getActivity()).loadAdView(frameLayout);

        FrameLayout frameLayout2 = view.findViewById(R.id.adMobView1);
        ((MainActivity)getActivity()).loadSecondAdView(frameLayout2);

        return view;
    }

    // Fills the list with the saved history, newest first
    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on each resume means that returning from another screen shows rows added or
        // removed in the meantime.
        HistoryDbHelper dbHelper = new HistoryDbHelper(getActivity());
        historyItems = dbHelper.getAllHistory();
        Collections.reverse(historyItems);
        historyList = (ListView) getActivity().findViewById(R.id.listView2);
        // The adapter wraps historyItems, so a tapped position indexes the same reversed list and
        // maps to the row shown.
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, historyItems);
        historyList.setAdapter(adapter);
        //Listview on touch listener
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(isNetworkConnected()) {
                    openHistoryUrl(historyItems.get(position).toString());
                }else {
                    Toast.makeText(getActivity(),R.string.internet_connection_is_not_available,Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void openHistoryUrl(String url) {
        // let's remove whitespaces from url
        url = url.toString().replace(" ","");
        if (!url.startsWith("http")) {
            url = "https://" + url;
        }

        Bundle bundle = new Bundle();
        bundle.putString("website", url.toString());
        HtmlViewPage content = new HtmlViewPage();
        content.setArguments(bundle);
        NavHostFragment.findNavController(this).navigate(R.id.action_HistoryFragment_to_HtmlFragment,bundle);
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as offline, so a tap only shows the toast.
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    // OptionsMenu
    @Override
    public void onCreateOptionsMenu(android.view.Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.history_menu,menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Nothing is cleared until the user confirms; the positive button runs
            // ClearHistoryClickListener and the negative one CancelClickListener.
            case R.id.action_clearHistory: {
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                alertDialog.setMessage(requireContext().getString(R.string.clear_check));
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, requireContext().getString(R.string.clear), new ClearHistoryClickListener(this));
                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, requireContext().getString(R.string.cancel), new CancelClickListener(this));
                alertDialog.show();
                return true;
            }
            default: {
                // Returning false lets the activity handle other menu items.
                return false;
            }
        }
    }
}
