// Stands in for the ad SDK's mediation adapter across the binder.
package unnamed;

public class RemoteAdapter {
}
