package unnamed;

/**
 * The reader's functionality settings: the named fields that the screens and the capture activity
 * set and read, over the short ones of {@link ScannerConfigBase}. Changes go through a copy that is copied back.
 */
public class ScannerConfig extends ScannerConfigBase {
    public boolean authenticatorEnabled;
    public boolean supported;
    public boolean autoCapture;
    public long autoTimeout;
    public String btDeviceName;
    public String deviceName;
    public int cameraMode;
    public boolean captureButtonVisible;
    public boolean deviceMotionControl;
    public long startDelay;
    public long endDelay;
    public boolean gyroEnabled;
    public boolean logsEnabled;
    public boolean saveLogs;
    public int maxPages;
    public int mode;
    public boolean pictureOnBoundsReady;
    public int processingMode;
    public long scanTimeout;
    public boolean showCloseButton;
    public boolean showMetadata;
    public boolean showTorchButton;
    public boolean showTorchButtonNew;
    public boolean skipFocusingFrames;
    public boolean statusEnabled;
    public boolean swapCameraEnabled;
    public int targetHeight;
    public int targetWidth;
    /** The camera preview size the settings chose; null leaves it to the camera. */
    public Integer previewWidth;
    public Integer previewHeight;
    public boolean timeoutEnabled;
    public boolean touchZoomEnabled;
    public boolean zoomEnabled;
    public float zoomLevel;

    @Override
    public void a(boolean useAuthenticator) {
        super.a(useAuthenticator);
        this.authenticatorEnabled = useAuthenticator;
    }

    public void setEnabled(boolean enabled) {
        a(enabled);
    }

    public void setUseAuthenticator(boolean enabled) {
        a(enabled);
    }
}
