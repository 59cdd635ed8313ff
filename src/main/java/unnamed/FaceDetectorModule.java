package unnamed;

import com.ralnevio.facesdk.LivenessCaptureActivity;

import java.util.concurrent.Executor;

/**
 * The face detector of a capture screen: frames go to the core on its worker while it is open;
 * each verdict either keeps the session going or finishes it.
 */
public class FaceDetectorModule extends DetectorController implements SessionListener {
    public final int cameraCount;
    public volatile boolean closed = true;
    public volatile boolean finished;
    /** Set while a frame is with the core; a verdict that isn't final opens the detector again. */
    public volatile boolean paused;

    public FaceDetectorModule(Executor worker, int cameraCount, BaseCaptureActivity activity) {
        this.executor = new DetectorExecutor(worker);
        this.cameraCount = cameraCount;
        this.activity = activity;
        this.sessionListener = this;
    }

    /** The core's reply to a session start goes to the SDK's log. */
    @Override
    public void onSessionStarted(CoreResponse response) {
        ((ErrorReporter) ApiConfig.getInstance().logger).logInfo("Session start reply: " + response);
    }

    /** Work sessions are no concern of the detector. */
    @Override
    public void onSessionChanged(WorkGenerationalId id, boolean needsReschedule) {
    }

    public void startDetection() {
        reset();
        finished = false;
        closed = false;
        state = 1;
    }

    public void stopDetection() {
        paused = false;
        closed = true;
    }

    public void pause() {
        paused = true;
        closed = true;
    }

    /** Ends detection and hands the last verdict to the screen. */
    public void finishDetection() {
        closed = true;
        finished = true;
        finishProcessing(processingResult);
    }

    /**
     * Takes a frame's verdict; true when it is the final frame and detection can finish. Its
     * guidance goes to the screen on the main thread: a new target sector first (MultiTaskRunnable
     * 19, liveness only), then the frame's hint, progress, sector and face (20).
     */
    public boolean handleController(DetectorController verdict) {
        boolean sectorChanged = verdict.targetSector != targetSector;
        targetSector = verdict.targetSector;
        if (sectorChanged && activity instanceof LivenessCaptureActivity) {
            callbackExecutor.execute(new MultiTaskRunnable(19, this, activity));
        }
        FaceProcessingResult guidance = DialogFactory.parseFaceResult((String) verdict.processingResult);
        if (guidance != null) {
            callbackExecutor.execute(new MultiTaskRunnable(this, guidance, null));
        }
        if (verdict.processingStage == processingStage) {
            stageFrameCount++;
        } else {
            processingStage = verdict.processingStage;
            stageFrameCount = 0;
        }
        processingResult = verdict.processingResult;
        if (!verdict.keepsFrame && paused) {
            paused = false;
            closed = false;
        }
        return verdict.keepsFrame;
    }
}
