// Stands in for the play services listeners of a service client's connection.
package unnamed;

public final class ClientCallbacks {

    public interface ConnectedListener {
    }

    public interface FailedListener {
    }
}
