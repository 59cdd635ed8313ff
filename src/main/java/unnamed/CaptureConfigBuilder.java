package unnamed;

/** Builds a CaptureConfiguration. */
public class CaptureConfigBuilder {
    public int cameraId;
    public boolean cameraSwitchEnabled;
    public boolean closeButtonEnabled = true;
    public boolean torchButtonEnabled;
    public boolean vibrateOnSteps;
    public Class activityClass;
    public ScreenMode[] screenModes;
    public boolean copyrightEnabled = true;
    public boolean timeoutEnabled;
    public int timeout = -1;
    public boolean detectOcclusion;
    public boolean useCustomRotation;
    public int customRotation;
    public boolean secureScreen;

    public CaptureConfiguration build() {
        return fill(new CaptureConfiguration());
    }

    final <T extends CaptureConfiguration> T fill(T config) {
        config.cameraId = cameraId;
        config.showSwitchCameraButton = cameraSwitchEnabled;
        config.showCloseButton = closeButtonEnabled;
        config.showLightButton = torchButtonEnabled;
        config.vibrationEnabled = vibrateOnSteps;
        config.uiFragmentClass = activityClass;
        // Modes map to orientations by ordinal, e.g. the second ScreenMode becomes the second
        // ScreenOrientation constant, so both enums need the same order; a null array leaves
        // orientations at its current value.
        if (screenModes != null) {
            config.orientations = new ScreenOrientation[screenModes.length];
            for (int i = 0; i < screenModes.length; i++) {
                config.orientations[i] = ScreenOrientation.values()[screenModes[i].ordinal()];
            }
        }
        config.showCopyright = copyrightEnabled;
        config.timeoutEnabled = timeoutEnabled;
        config.timeout = timeout;
        config.detectOcclusion = detectOcclusion;
        config.useCustomRotation = useCustomRotation;
        config.customRotation = customRotation;
        config.secureScreen = secureScreen;
        return config;
    }
}
