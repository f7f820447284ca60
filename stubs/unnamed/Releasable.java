// Stands in for the ad SDK's interface of objects that can be released.
package unnamed;

public interface Releasable {
    void release();
}
