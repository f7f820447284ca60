/*
 * When the dialog's clear button is pressed, this opens a HistoryDbHelper on the fragment's
 * activity and deletes the history rows. It then empties the fragment's in-memory list and
 * notifies the list view's adapter, so both the stored data and the screen end up empty.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixsator.viewer.htmlviewer.HistoryFragment;

/**
 * Clear in the history screen's dialog: deletes every stored address and empties the list.
 */
public class ClearHistoryClickListener implements DialogInterface.OnClickListener {
    public final HistoryFragment fragment;

    public ClearHistoryClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HistoryDbHelper dbHelper = new HistoryDbHelper(fragment.getActivity());
        // A null where clause deletes every row of the table.
        dbHelper.getWritableDatabase().delete("history", null, null);
        dbHelper.close();
        fragment.historyItems.clear();
        ((ArrayAdapter) fragment.historyList.getAdapter()).notifyDataSetChanged();
    }
}
