package unnamed;

/** The face capture API's state: the running request, its listener, the service URL and the cameras. */
public class ApiConfig extends AppContext {
    private static ApiConfig instance;
    public boolean inProgress;
    public Object pendingRequest;
    public ResultListener resultListener;
    public String serviceUrl;
    public DeviceUtils cameraListener;
    public DeviceUtils fallbackCameraListener;

    public static synchronized ApiConfig getInstance() {
        if (instance == null) {
            instance = new ApiConfig();
        }
        return instance;
    }

    /** Ends the request: no request, listener or session remains. */
    public void reset() {
        inProgress = false;
        pendingRequest = null;
        resultListener = null;
        sessionId = null;
    }
}
