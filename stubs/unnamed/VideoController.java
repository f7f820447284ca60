// Stands in for the ad SDK's video controller of an ad with video.
package unnamed;

public class VideoController {
    public final IVideoController controllerInterface;

    public VideoController(IVideoController controllerInterface) {
        this.controllerInterface = controllerInterface;
    }

    public IVideoController getControllerInterface() {
        return controllerInterface;
    }
}
