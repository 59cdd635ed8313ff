package unnamed;

/** Where events go: the backend's name, the upload priority and the backend's extras. */
public final class TransportContext {
    /** The backend name. */
    public final String skipCache;
    /** The upload priority. */
    public final Priority registry;
    /** The backend's extras, or null. */
    public final byte[] buffers;

    public TransportContext(String backendName, Priority priority, byte[] extras) {
        this.skipCache = backendName;
        this.registry = priority;
        this.buffers = extras;
    }
}
