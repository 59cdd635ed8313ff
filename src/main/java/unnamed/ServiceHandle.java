package unnamed;

/** A service that the connection's factory hands in: its HTTP client, dispatcher or logger. */
public interface ServiceHandle {
}
