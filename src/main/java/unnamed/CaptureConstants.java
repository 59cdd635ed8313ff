package unnamed;

/** Fixed values of the capture flow. */
public final class CaptureConstants {
    /** The request code of the capture screen's permission and result requests. */
    public static final int REQUEST_CODE = 1001;

    private CaptureConstants() {
    }
}
