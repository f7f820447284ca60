// Stands in for the ad SDK's binder interface of a video controller.
package unnamed;

public interface IVideoController {
}
