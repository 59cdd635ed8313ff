package unnamed;

/** Builds a face capture request. */
public final class CaptureRequest extends RequestBuilder {
    @Override
    public Object build() {
        return new CaptureRequestBody(cameraId, enabled);
    }
}
