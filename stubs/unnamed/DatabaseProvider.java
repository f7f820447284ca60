// Stands in for the push SDK's interface of its notification database.
package unnamed;

public interface DatabaseProvider {
}
