package unnamed;

import com.ralnevio.facesdk.exception.LivenessErrorException;

/**
 * Hands a face capture's or liveness check's result to its callback and logs how long it took,
 * under the start mode (such as "Automatic").
 */
public final class LoggingCallback {
    public final CoroutineConfiguration callback;
    public final EventLogger logger;
    public final String mode;
    public final boolean liveness;
    public long startTime;

    public LoggingCallback(CoroutineConfiguration callback, EventLogger logger, String mode) {
        this(callback, logger, mode, false);
    }

    public LoggingCallback(CoroutineConfiguration callback, EventLogger logger, String mode, byte liveness) {
        this(callback, logger, mode, true);
    }

    private LoggingCallback(CoroutineConfiguration callback, EventLogger logger, String mode, boolean liveness) {
        this.callback = callback;
        this.logger = logger;
        this.mode = mode;
        this.liveness = liveness;
    }

    public void onResult(Object result) {
        String event = liveness ? "Liveness_Finish" : "Face_Passive_Liveness_Finish";
        // The error's ordinal (-1 without one) and the time taken, as the results page logs them.
        LivenessErrorException error = result instanceof LivenessResult ? ((LivenessResult) result).error : null;
        logger.logEvent(event, mode, error != null ? error.j.ordinal() : -1, System.currentTimeMillis() - startTime);
        callback.onResult(result);
    }
}
