// Stands in for the library's callback of a load that succeeds with a result or fails.
package unnamed;

public interface ResultCallback {
    void onSuccess(Object result);

    void onFailure();
}
