// Stands in for the ad SDK's future type: a value that is, or will be, ready.
package unnamed;

import java.util.concurrent.CompletableFuture;

public class FutureResult<V> extends CompletableFuture<V> {

    public static <V> FutureResult<V> completed(V value) {
        FutureResult<V> result = new FutureResult<>();
        result.complete(value);
        return result;
    }
}
