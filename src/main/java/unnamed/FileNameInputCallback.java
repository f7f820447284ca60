/*
 * Receives the typed name from the file-name dialog and creates the public Downloads directory if
 * it is missing. It writes the DownloadTask's content there as UTF-8 bytes and reports success or
 * failure in a toast naming the full path.
 */
package unnamed;

import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Writes the source a DownloadTask read into Downloads under the typed file name.
 */
public class FileNameInputCallback implements MaterialDialog.InputCallback {
    public final DownloadTask task;

    public FileNameInputCallback(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        // The name is used as typed, so a file with the same name is replaced. An empty name
        // points at the directory itself, which ends in the failure toast.
        File file = new File(dir, input.toString());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(task.content.getBytes(StandardCharsets.UTF_8));
            Toast.makeText(task.activity, "Saved to " + file.getPath(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(task.activity, "Could not save " + file.getPath(), Toast.LENGTH_SHORT).show();
        }
    }
}
