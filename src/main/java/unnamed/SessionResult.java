package unnamed;

/** A liveness session's start outcome, as the session start builds it; read as a {@link ScanResult}. */
public class SessionResult extends ScanResult {
}
