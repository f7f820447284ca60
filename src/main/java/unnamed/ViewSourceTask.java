/*
 * Resolves a web address in the background, then shows that page's source in the activity's web
 * view through a view-source: URL. onPreExecute shows a loading dialog; doInBackground fetches the
 * page with Jsoup to learn its final address, switching an https address to http when the body
 * comes back empty; and onPostExecute, on the UI thread, sets up the web view, progress bar and
 * address text, or shows an error for an empty result.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsator.viewer.htmlviewer.R;

import im.delight.android.webview.AdvancedWebView;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

public class ViewSourceTask extends AsyncTask<String, Void, String> {

    public Activity activity;
    public AlertDialog progressDialog;
    public ProgressBar progressBar;

    public ViewSourceTask(Activity a) {
        this.activity = a;
    }

    @Override
    public String doInBackground(String... urls) {
        StringBuffer chaine = new StringBuffer();
        try {
            Log.d("JSwa", "Connecting to [" + urls[0] + "]");
            Connection connection = Jsoup.connect(urls[0]);
            Connection.Response response = connection.execute();

            Log.d("JSwa", "Connected to [" + urls[0] + "]");
            chaine.append(response.body());
            // The argument array entry is overwritten with the address after redirects, and that
            // entry is what the method returns.
            urls[0] = response.url().toString();

        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (chaine.toString().equals("") && urls[0].startsWith("https:")) {
            urls[0].replace("https://", "http://");
            StringBuilder sb = new StringBuilder(urls[0]);
            sb.deleteCharAt(4);
            urls[0] = sb.toString();
            try {
                Log.d("JSwa", "Connecting to [" + sb + "]");
                Connection connection = Jsoup.connect(urls[0]);
                connection.execute();

                Log.d("JSwa", "Connected to [" + sb + "]");

            } catch (Throwable t) {
                t.printStackTrace();
            }

        }
        return urls[0];
    }



    @Override
    public void onPostExecute(String result) {
        AdvancedWebView source = (AdvancedWebView) activity.findViewById(R.id.webview2);
        if(source==null){
            isCancelled();
            return;
        }
        source.getSettings().setUserAgentString("Chrome");
        source.getSettings().setJavaScriptEnabled(true);
        source.loadUrl("view-source:" + result);

        // An empty result, as when the argument was an empty string that Jsoup rejects, leaves no
        // address to show: the user gets a toast and the dialog is dismissed.
        if (!result.equals("")) {
            super.onPostExecute(result);
            progressBar = (ProgressBar) activity.findViewById(R.id.progressBar3);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
            // The progress bar starts at 0 and is tinted with SRC_IN, which replaces the
            // drawable's colour while keeping its shape.
            progressBar.getProgressDrawable().setColorFilter(Color.parseColor("#F38631"), PorterDuff.Mode.SRC_IN);
            source.setScrollBarStyle(AdvancedWebView.SCROLLBARS_OUTSIDE_OVERLAY);
            source.setWebChromeClient(new ChromeClient(this));
            TextView textView = (TextView) activity.findViewById(R.id.textView3);
            textView.setText(result);
            source.setWebViewClient(new WebClient(this));


        } else {
            Toast.makeText(activity, "Wrong website address", Toast.LENGTH_SHORT).show();
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        }

    }

    @Override
    public void onPreExecute() {
        // Runs on the UI thread before the background work; onPostExecute relies on this dialog
        // being set.
        progressDialog = new LoadingDialog(activity, R.style.Custom);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }
}
