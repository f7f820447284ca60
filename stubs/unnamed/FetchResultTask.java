// Stands in for the analytics SDK's task that hands a fetch's result to its callback.
package unnamed;

import java.util.List;
import java.util.Map;

public final class FetchResultTask implements Runnable {
    public final UrlFetchTask fetch;
    public final int responseCode;
    public final Exception error;
    public final byte[] responseBody;
    public final Map<String, List<String>> headerFields;

    public FetchResultTask(UrlFetchTask fetch, int responseCode, Exception error, byte[] responseBody,
                           Map<String, List<String>> headerFields) {
        this.fetch = fetch;
        this.responseCode = responseCode;
        this.error = error;
        this.responseBody = responseBody;
        this.headerFields = headerFields;
    }

    @Override
    public void run() {
        fetch.callback.onFetched(fetch.tag, responseCode, error, responseBody, headerFields);
    }
}
