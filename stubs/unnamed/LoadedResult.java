// Stands in for the library's loaded result, with the handler to tell once it is in place.
package unnamed;

public class LoadedResult {
    public final LoadHandler handler;

    public LoadedResult(LoadHandler handler) {
        this.handler = handler;
    }
}
