package unnamed;

/** A face capture request: the camera and whether the camera switch is enabled. */
public final class CaptureRequestBody extends DecisionConstants {
    public final int cameraId;
    public final boolean enabled;

    public CaptureRequestBody(int cameraId, boolean enabled) {
        this.cameraId = cameraId;
        this.enabled = enabled;
    }
}
