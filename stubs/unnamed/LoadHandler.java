// Stands in for the library's handler that is told a result was loaded.
package unnamed;

public interface LoadHandler {
    void notifyLoaded();
}
