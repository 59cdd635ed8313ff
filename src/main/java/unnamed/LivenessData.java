package unnamed;

/** A liveness session's data for its request: the session, the service and the core's public key. */
public class LivenessData {
    public Object publicKey;
    public Object sessionId;
    public Object serviceUrl;
}
