package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;

import com.ixsator.viewer.htmlviewer.R;

/**
 * Saves a copy of a local file: reads its text, then asks a file name as a page save does.
 */
public class FileTextTask extends AsyncTask<String, Void, String> {
    public Activity activity;
    public AlertDialog dialog;

    public FileTextTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        dialog = new LoadingDialog(activity, R.style.Custom2);
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    public String doInBackground(String... paths) {
        return FileHtmlTask.readFile(paths[0]);
    }

    @Override
    public void onPostExecute(String text) {
        DownloadTask save = new DownloadTask(activity);
        save.dialog = dialog;
        save.onPostExecute(text);
    }
}
