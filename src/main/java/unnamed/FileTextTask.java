package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * Saves a copy of a local file: reads its text, then asks a file name as a page save does.
 */
public class FileTextTask extends AsyncTask<String, Void, String> {
    public Activity activity;
    public DownloadTask save;

    public FileTextTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        save = new DownloadTask(activity);
        save.onPreExecute();
    }

    @Override
    public String doInBackground(String... paths) {
        return FileHtmlTask.readFile(paths[0]);
    }

    @Override
    public void onPostExecute(String text) {
        save.onPostExecute(text);
    }
}
