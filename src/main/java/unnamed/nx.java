package unnamed;

/** Holds the client (or scheduler owner) k that it serves. */
public final class nx {
    public final Object k;

    public nx(Object k) {
        this.k = k;
    }
}
