package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The loading dialog shown while a page or file is read: a spinning progress bar.
 */
public class LoadingDialog extends AlertDialog {
    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setView(new ProgressBar(getContext()));
    }
}
