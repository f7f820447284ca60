package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.navigation.Navigation;

import com.ixsator.viewer.htmlviewer.R;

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
}
