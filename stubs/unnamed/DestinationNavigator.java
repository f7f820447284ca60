// Stands in for the navigation library's navigator that a destination belongs to.
package unnamed;

public class DestinationNavigator<D extends Destination> {
}
