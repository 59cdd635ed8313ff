package unnamed;

/** Builds a liveness request: the camera, the camera switch and the two step modes. */
public final class FaceRequest extends RequestBuilder {
    public int primaryMode;
    public int secondaryMode;

    @Override
    public Object build() {
        return new LivenessRequest(null, this, primaryMode);
    }
}
