package unnamed;

/**
 * A scenario as the reader lists it: its name, whether it uses the camera, the security level
 * and the frame and document ratios of its camera frame.
 */
public class AuthRequest extends CameraCallback {
    public boolean usesCamera;
    public int level;
    public double frameRatio;
    public double altFrameRatio;
    public double documentRatio;
    public double altDocumentRatio;
}
