// Stands in for the analytics SDK's filter of conditional user properties.
package unnamed;

public class PropertyFilter {
}
