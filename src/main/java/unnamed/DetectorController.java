package unnamed;

/**
 * The face detector's state for a liveness session, and the same shape for one frame's verdict
 * from the core (status, target sector, stage, whether the frame is the final one).
 */
public class DetectorController {
    /** Whether the frame of a pending verdict has been handled. */
    public static final class PendingResult {
        public boolean done;
    }

    public BaseCaptureActivity activity;
    public DetectorExecutor executor;
    public final DetectorExecutor callbackExecutor = new DetectorExecutor(0);
    public final ReadStateFlags stateFlags = new ReadStateFlags();
    public final PendingResult pendingResult = new PendingResult();
    public SessionState session;
    public SessionListener sessionListener;
    public SessionConfig config;
    public Object currentSession;
    public Object processingResult;
    public ProcessingStage processingStage = ProcessingStage.eFL_ProcessingStage_Normal;
    /** 1 while detecting; 2 or 3 when the core ended it on a bad face or a bad frame size. */
    public int state;
    public int status;
    public int targetSector;
    public int stageFrameCount;
    public int decision;
    public boolean keepsFrame;
    public boolean processing;

    /** Forgets the last verdict, so the next session starts clean. */
    public void reset() {
        processing = false;
        pendingResult.done = false;
        processingResult = null;
        status = 0;
        targetSector = 0;
        stageFrameCount = 0;
        processingStage = ProcessingStage.eFL_ProcessingStage_Normal;
    }

    /** Starts a liveness session on the worker: DispatchTask kind 8 asks the core for it. */
    public void startSession(Object session) {
        currentSession = session;
        processing = false;
        if (activity != null && executor != null) {
            executor.execute(new DispatchTask(activity.cameraCount, 8, this, activity.createSnapshotInfo()));
        }
    }

    /** Hands a finished session on; the screen completes it with the last verdict. */
    public void submit(SessionState session) {
        processing = true;
        finishProcessing(processingResult);
    }

    /** Keeps the final result and lets the screen complete. */
    public void finishProcessing(Object result) {
        processingResult = result;
        pendingResult.done = true;
        processing = false;
        if (activity != null) {
            callbackExecutor.execute(activity::completeCapture);
        }
    }
}
