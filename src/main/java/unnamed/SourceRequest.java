package unnamed;

/** A liveness service request made from the client's key and settings. */
public class SourceRequest extends LivenessRequest {
    public SourceRequest(String clientKey, Object settings, int kind) {
        super(clientKey, settings, kind);
    }
}
