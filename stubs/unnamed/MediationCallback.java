// Stands in for the ad SDK's mediation load callback.
package unnamed;

public interface MediationCallback<A, C> {
    void onFailure(String error);
}
