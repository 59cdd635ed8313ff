package unnamed;

/** Builds a face request for a camera. */
public abstract class RequestBuilder {
    public int cameraId = -1;
    public boolean enabled;

    public abstract Object build();
}
