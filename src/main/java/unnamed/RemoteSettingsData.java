package unnamed;

/**
 * The settings the app got from its remote configuration: its version, the screen and camera
 * switches, the reader's and the chip reading's parameters. Values the configuration leaves out
 * stay null.
 */
public final class RemoteSettingsData {
    public int version;
    public Integer cameraApi;
    public Integer cameraPreviewWidth;
    public Integer cameraPreviewHeight;
    public Integer captureMode;
    public Integer defaultCameraId;
    public Boolean captureImageOnBounds;
    public Boolean doFaceMatching;
    public Boolean enableZoom;
    public Float exposure;
    public Float zoomLevel;
    public String faceServiceUrl;
    public Boolean motionControl;
    public Boolean runAutoUpdate;
    public Boolean showCameraSwitchButton;
    public Boolean showCaptureButton;
    public Boolean showCloseButton;
    public Boolean showCompleteScenarioList;
    public Boolean showHelpAnimation;
    public Boolean showHintMessages;
    public Boolean showMetadata;
    public Boolean showTorchButton;
    public Boolean skipFocusingFrames;
    public Boolean sound;
    public Boolean useRfid;
    public Boolean vibration;
    public ReaderConfig2 readerConfig;
    public ReaderConfig rfidConfig;
}
