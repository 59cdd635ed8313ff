package unnamed;

/** A liveness check request: the client key, the signed body and the frame it carries. */
public class LivenessRequest {
    public final int kind;
    public Object clientKey;
    public Object body;
    public Object imageData;
    public Object signature;
    public Object transactionId;

    public LivenessRequest(String clientKey, Object body, int kind) {
        this.clientKey = clientKey;
        this.body = body;
        this.kind = kind;
    }
}
