// Stands in for the ad SDK's description of an ad's choices icon.
package unnamed;

public class AdChoicesInfo {
}
