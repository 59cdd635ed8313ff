package unnamed;

/** Receives a liveness check's result. */
public interface LivenessCallback {
}
