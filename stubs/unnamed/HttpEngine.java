// Stands in for the analytics SDK's network client: it opens connections, reads bodies and
// schedules results on its scheduler.
package unnamed;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;

public class HttpEngine {
    public static final int TIMEOUT_MILLIS = 30000;

    public final Scheduler scheduler;

    public HttpEngine(Executor executor) {
        this.scheduler = new Scheduler(executor);
    }

    public Scheduler getScheduler() {
        return scheduler;
    }

    public void prepare() {
        // A fetch blocks, so it must not run on the main thread.
        if (Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Network fetch called on the main thread");
        }
    }

    public HttpURLConnection openConnection(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        connection.setInstanceFollowRedirects(false);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        return connection;
    }

    public static byte[] readResponse(HttpURLConnection connection) throws IOException {
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }
}
