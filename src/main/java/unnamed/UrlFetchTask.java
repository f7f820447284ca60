/*
 * Runs one blocking HTTP request on whatever thread calls run. Each outcome, success or failure,
 * is delivered once, after any opened connection has been disconnected.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Runnable that fetches a URL through {@link HttpEngine} and hands the response code,
 * body, header fields or error to a {@link FetchResultTask} scheduled on the engine.
 */
public final class UrlFetchTask implements Runnable {
    public final HttpEngine client;
    public final URL url;
    public final FetchCallback callback;
    public final String tag;

    public UrlFetchTask(HttpEngine client, String tag, URL url, FetchCallback callback) {
        this.client = client;
        // tag, url and callback must be non-null; client is not checked.
        Preconditions.checkNotNull(tag);
        Preconditions.checkNotNull(url);
        Preconditions.checkNotNull(callback);
        this.url = url;
        this.callback = callback;
        this.tag = tag;
    }

    public final void deliver(final int responseCode, final Exception error, final byte[] responseBody, final Map<String, List<String>> headerFields) {
        final FetchResultTask task = new FetchResultTask(this, responseCode, error, responseBody, headerFields);
        client.getScheduler().schedule(task);
    }

    @Override
    public final void run() {
        client.prepare();

        HttpURLConnection connection = null;
        byte[] responseBody;
        Map<String, List<String>> headerFields = null;
        // These values of 0 and null headers are what gets delivered when a failure comes before
        // they are read, for example when opening the connection throws.
        int responseCode = 0;

        try {
            connection = client.openConnection(url);
            responseCode = connection.getResponseCode();
            headerFields = connection.getHeaderFields();
            responseBody = HttpEngine.readResponse(connection);
        } catch (IOException e) {
            if (connection != null)
                connection.disconnect();
            // An IOException is delivered as the error with no body, and run then returns
            // normally.
            deliver(responseCode, e, null, headerFields);
            return;
        } catch (Throwable t) {
            if (connection != null)
                connection.disconnect();
            // Any other throwable is delivered with neither error nor body, then rethrown to the
            // thread running this task.
            deliver(responseCode, null, null, headerFields);
            throw t;
        }
        connection.disconnect();

        deliver(responseCode, null, responseBody, headerFields);
    }
}
