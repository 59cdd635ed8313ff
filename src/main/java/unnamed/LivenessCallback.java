package unnamed;

/** Receives a liveness check's result. */
public interface LivenessCallback {
    void onLivenessResult(LivenessResult result);
}
