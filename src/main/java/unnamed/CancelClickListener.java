package unnamed;

import android.content.DialogInterface;

import com.ixsator.viewer.htmlviewer.HistoryFragment;

/**
 * Cancel in the history screen's dialog: closes it and keeps the history.
 */
public class CancelClickListener implements DialogInterface.OnClickListener {
    public final HistoryFragment fragment;

    public CancelClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
