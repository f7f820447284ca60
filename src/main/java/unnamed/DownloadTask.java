/*
 * Downloads a web page's text on a background thread while a loading dialog shows, then asks the
 * user for a file name. onPreExecute opens the dialog. doInBackground checks or requests storage
 * write permission on API 23 and up, then reads the URL line by line and publishes progress.
 * onPostExecute either opens a name-input dialog whose callbacks receive this task, or reports
 * that there is nothing to download.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.text.InputType;
import android.util.Log;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixsator.viewer.htmlviewer.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends AsyncTask<String, Integer, String> {
    /**
     * Read once, when the task is constructed.
     */
    public int sdkVersion = Build.VERSION.SDK_INT;
    public AlertDialog dialog;
    /**
     * Set in onPostExecute to the downloaded text; FileNameInputCallback and
     * DownloadDialogCallback get this task and can read it here.
     */
    public String content;
    public Activity activity;
    public CoordinatorLayout coordinatorLayout;


    public DownloadTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public String doInBackground(String... strings) {
        // Runtime permission checks only apply from API 23.
        if (sdkVersion >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.e("succsess", "File permission succsess: ");
            } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Both branches make the same request with code 0; the user's answer goes to the
                // activity's onRequestPermissionsResult, not to this task, and the download goes
                // ahead without waiting for it.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            0);
                } else {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            0);
                }
            }
        }
        // Only the first argument is used, as the URL.
        String urlString = strings[0];
        StringBuilder buffer = new StringBuilder();
        try {
            URL url = new URL(urlString);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            int responseCode = connection.getResponseCode();
            // Only a 200 response reads the body; any other code returns null.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream stream = connection.getInputStream();
                InputStreamReader streamReader = new InputStreamReader(stream);
                BufferedReader reader = new BufferedReader(streamReader);
                String str;
                // Starts at 10 and rises by 2 per line with no upper bound, so five lines publish
                // 10, 12, 14, 16, 18; it does not track page size.
                int progress = 10;
                while ((str = reader.readLine()) != null) {
                    // readLine strips line endings, so each line gets "\n" back; for example
                    // "a\r\nb" becomes "a\nb\n".
                    buffer.append(str + "\n");
                    publishProgress(progress);
                    progress = progress + 2;
                }
                streamReader.close();
                stream.close();
                reader.close();
            } else {
                Toast.makeText(activity, "Wrong website", Toast.LENGTH_SHORT).show();
                return null;
            }
        } catch (Exception e) {
            // Any exception, such as a malformed URL or a network failure, returns an empty
            // string, which onPostExecute reports as nothing to download.
            e.printStackTrace();
            return "";
        }
        return buffer.toString();
    }


    @Override
    public void onPostExecute(String result) {
        content = result;
        // The empty result from a failed download takes the else branch; any other text opens the
        // file-name dialog.
        if (!content.equals("")) {
            MaterialDialog.DialogBuilder builder = new MaterialDialog.DialogBuilder(activity);
            builder.title(R.string.choose_file_name);
            // The input range is 1 to 100, shown in the accent color.
            builder.inputRange(1, 100, R.color.colorAccent);
            builder.inputType = InputType.TYPE_CLASS_TEXT;
            builder.positiveText(R.string.save);
            builder.positiveColor(activity.getResources().getColor(R.color.colorAccent));
            builder.negativeText(R.string.cancel);
            builder.negativeColor(activity.getResources().getColor(R.color.black));
            // The input callback gets this task, so it can reach content and activity once the
            // user confirms a name.
            builder.input(R.string.file_name, R.string.nothing, new FileNameInputCallback(this));
            builder.dismissListener(new DownloadDialogCallback(this));
            builder.show();
        } else {
            Toast.makeText(activity, "Nothing to download", Toast.LENGTH_SHORT).show();
            // The loading dialog is dismissed directly only on this branch.
            dialog.dismiss();
        }
    }

    @Override
    public void onPreExecute() {
        // Created and shown before doInBackground starts.
        dialog = new LoadingDialog(activity, R.style.Custom2);
        // Cancelable, so the user can close the dialog; no listener is set, so this does not
        // cancel the task.
        dialog.setCancelable(true);
        dialog.show();
    }


}
