package unnamed;

/** The body that a request carries to its service. */
public interface RequestPayload {
}
