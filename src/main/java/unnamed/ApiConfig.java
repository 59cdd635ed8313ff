package unnamed;

import android.content.Context;
import android.content.Intent;

import com.ralnevio.facesdk.FaceCaptureActivity;
import com.ralnevio.facesdk.LivenessCaptureActivity;

/** The face capture API's state: the running request, its listener, the service URL and the cameras. */
public class ApiConfig extends AppContext {
    private static ApiConfig instance;
    public boolean inProgress;
    public Object pendingRequest;
    public String serviceUrl;
    public DeviceUtils cameraListener;
    public DeviceUtils fallbackCameraListener;
    /** Takes the result of the running request. */
    public LoggingCallback requestCallback;
    private final Services services = new Services();
    private final ContentModel contentModel = new ContentModel();

    /** The face SDK's services: the state that the capture screens observe. */
    public static final class Services {
        private final ObservableValue stateObservable = new ObservableValue();

        public ObservableValue getStateObservable() {
            return stateObservable;
        }
    }

    /** The texts that the capture screens show. */
    public static final class ContentModel {
        private final ObservableValue textContent = new ObservableValue();

        public ObservableValue getTextContent() {
            return textContent;
        }
    }

    public static synchronized ApiConfig getInstance() {
        if (instance == null) {
            instance = new ApiConfig();
        }
        return instance;
    }

    public Services getServices() {
        return services;
    }

    public ContentModel getContentModel() {
        return contentModel;
    }

    /** Ends the request: no request, listener or session remains. */
    public void reset() {
        inProgress = false;
        pendingRequest = null;
        sessionId = null;
    }

    /** Initializes the face SDK on a worker thread (DispatchTask2 kind 11): the core checks the licence. */
    public void initialize(Context context, InitConfig config, CoroutineConfiguration callback) {
        this.context = context.getApplicationContext();
        new Thread(new DispatchTask2(this, this.context, config, callback, 11)).start();
    }

    public void startFaceCapture(Context context, Object request, LoggingCallback callback, Object notifier) {
        // The screen's settings come from the request: its camera and the camera switch.
        CaptureConfigBuilder configuration = new CaptureConfigBuilder();
        configuration.cameraId = ((CaptureRequestBody) request).cameraId;
        configuration.cameraSwitchEnabled = ((CaptureRequestBody) request).enabled;
        start(context, request, callback, notifier, FaceCaptureActivity.class, configuration.build());
    }

    public void startLiveness(Context context, Object request, LoggingCallback callback, Object notifier) {
        // The screen's settings come from the request's builder: its camera, the camera switch and,
        // where the request sets them, the recording process and the liveness type.
        FaceRequest modes = (FaceRequest) ((LivenessRequest) request).body;
        LivenessConfigBuilder configuration = new LivenessConfigBuilder();
        configuration.cameraId = modes.cameraId;
        configuration.cameraSwitchEnabled = modes.enabled;
        if (modes.primaryMode != 0) {
            configuration.recordingProcess = modes.primaryMode;
        }
        if (modes.secondaryMode != 0) {
            configuration.livenessType = modes.secondaryMode;
        }
        start(context, request, callback, notifier, LivenessCaptureActivity.class, configuration.build());
    }

    /** Opens the screen for the request; the notifier is told of each camera switch on it. */
    private void start(Context context, Object request, LoggingCallback callback, Object notifier, Class<?> activity, CaptureConfiguration configuration) {
        inProgress = true;
        cameraListener = (DeviceUtils) notifier;
        pendingRequest = request;
        requestCallback = callback;
        context.startActivity(new Intent(context, activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("serviceUrl", serviceUrl).putExtra("configuration", configuration));
    }

    /** Ends the running request with its result, which its observers get too. */
    public void deliverResult(Object result) {
        LoggingCallback callback = requestCallback;
        requestCallback = null;
        reset();
        super.deliverResult(result);
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
