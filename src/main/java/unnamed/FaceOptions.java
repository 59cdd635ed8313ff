package unnamed;

/** How a face match request is sent: mode 1 over HTTP, 2 offline; config is the request's. */
public class FaceOptions {
    public final int mode;
    public final RequestConfig config;

    public FaceOptions(RequestConfig config) {
        this.mode = config.mode;
        this.config = config;
    }
}
