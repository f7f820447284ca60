// Stands in for the ad SDK's interface of a parsed ad server response.
package unnamed;

public interface AdResponseLike {
}
