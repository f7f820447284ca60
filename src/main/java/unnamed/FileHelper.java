package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.navigation.Navigation;

import com.ixsator.viewer.htmlviewer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens a local file's source in the source screen, as the file browser does.
 */
public class FileHelper {
    public void openFile(Context context, String path) {
        Bundle bundle = new Bundle();
        bundle.putString("from_file", path);
        Navigation.findNavController((Activity) context, R.id.nav_host_fragment)
                .navigate(R.id.action_FirstFragment_to_HTMLFragment, bundle);
    }

    /**
     * A content URI names no file on disk: its content is copied into the cache, under the last
     * part of the URI's path, and that file's path is returned. The copy stays empty when the
     * content can't be read.
     */
    public static String copyToCache(Context context, Uri uri) {
        File file = new File(context.getCacheDir(), new File(uri.getPath()).getName());
        try (OutputStream out = new FileOutputStream(file);
             InputStream in = context.getContentResolver().openInputStream(uri)) {
            copy(in, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getPath();
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) != -1; ) {
            out.write(chunk, 0, n);
        }
    }
}
