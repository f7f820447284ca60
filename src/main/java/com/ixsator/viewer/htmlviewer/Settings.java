/*
 * Builds the settings screen from an XML resource and sets the action bar title. It also attaches
 * a click handler to the "clear_history" preference. Clicking it opens a confirm dialog whose
 * positive button deletes every row of the "history" table.
 */
package com.ixsator.viewer.htmlviewer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.preference.Preference;

import androidx.preference.PreferenceFragmentCompat;
import unnamed.HistoryDbHelper;

public class Settings extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings_screen, rootKey);
        ((MainActivity)getActivity()).getSupportActionBar().setTitle("Settings");// Set the title on actionbar
        // The key must match one defined in settings_screen. Returning true from the click handler
        // below marks the click as handled.
        Preference clearHistory = findPreference("clear_history");
        clearHistory.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                showClearHistoryDialog();
                return true;
            }
        });
    }

    /**
     * Nothing is deleted until the positive button is pressed; the negative button only dismisses
     * the dialog.
     */
    public void showClearHistoryDialog () {
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setMessage(requireContext().getString(R.string.clear_check));
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, requireContext().getString(R.string.clear), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HistoryDbHelper dbHelper = new HistoryDbHelper(getActivity());
                SQLiteDatabase db2 = dbHelper.getWritableDatabase();
                // Passing null for both the where clause and its arguments deletes all rows. The
                // database is closed right after because the helper is created anew for each
                // click.
                db2.delete("history", null, null);// Delete all records
                db2.close();
            }
        });
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, requireContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
