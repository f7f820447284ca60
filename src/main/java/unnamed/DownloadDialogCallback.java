package unnamed;

import android.content.DialogInterface;

/**
 * Closes the DownloadTask's loading dialog when the file-name dialog goes away.
 */
public class DownloadDialogCallback implements DialogInterface.OnDismissListener {
    public final DownloadTask task;

    public DownloadDialogCallback(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        task.dialog.dismiss();
    }
}
