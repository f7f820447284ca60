// Stands in for the ad SDK resource that ContextHolder holds.
package unnamed;

public class Resource {
}
