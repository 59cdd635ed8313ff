package unnamed;

/** How a face match request is sent: mode 1 over HTTP, 2 offline. */
public class FaceOptions {
    public final int mode;

    public FaceOptions(RequestConfig config) {
        this.mode = config.mode;
    }
}
