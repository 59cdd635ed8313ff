package unnamed;

/** A request to the log upload service. */
public abstract class LogRequest {
}
