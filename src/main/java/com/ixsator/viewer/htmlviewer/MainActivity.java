package com.ixsator.viewer.htmlviewer;

import android.app.FragmentManager;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import unnamed.BaseActivity;

public class MainActivity extends BaseActivity
{
    public Toolbar toolbar;

    /**
     * Uses the platform FragmentManager's back stack. With no entries the app exits, otherwise
     * exactly one entry is popped.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fm = getFragmentManager();
        if (fm.getBackStackEntryCount() == 0) {
            getOnBackPressedDispatcher().onBackPressed();// Exit the app for this case
        } else {
            fm.popBackStack();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);// This toolbar is set to act as the actionbar for this activity window.
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.black));
    }
}
