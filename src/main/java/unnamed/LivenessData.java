package unnamed;

/**
 * A liveness session's data for its request: the session, the service and the core's public key.
 * It is the upload request that LivenessTask kind 3 sends.
 */
public class LivenessData extends LivenessRequest {
    public Object publicKey;
    public Object sessionId;
    public Object serviceUrl;

    public LivenessData() {
        super(null, null, 0);
    }
}
