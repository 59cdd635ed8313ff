package unnamed;

/** The capture screen's state when a liveness frame is taken. */
public class CaptureSnapshot extends SessionParams implements SnapshotInfo {
    public int width;
    public int height;
    public int rotation;
    public boolean portrait;
    public Object batteryLevel;
    public float previewScaleX;
    public float previewScaleY;
    public Object brightness;
    public Object iso;
    public Object exposureTime;
    public Object exposureCompensation;
    public Object brightnessLevel;
    public boolean faceDetected;
}
