// Stands in for the library object that keeps the latest loaded result.
package unnamed;

public class ResultOwner {
    public LoadedResult result;
}
