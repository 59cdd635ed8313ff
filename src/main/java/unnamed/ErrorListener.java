package unnamed;

/** A remote error listener (marker of the service interface). */
public interface ErrorListener {
}
