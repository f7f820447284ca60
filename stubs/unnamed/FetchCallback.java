// Stands in for the analytics SDK's callback of a finished fetch.
package unnamed;

import java.util.List;
import java.util.Map;

public interface FetchCallback {
    void onFetched(String tag, int responseCode, Throwable error, byte[] responseBody, Map<String, List<String>> headerFields);
}
