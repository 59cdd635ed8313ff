package unnamed;

/** A started liveness session's id and the service that holds it. */
public class SessionStartData {
    public String sessionId;
    public String serviceUrl;
}
