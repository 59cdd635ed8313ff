package unnamed;

/** Holds the client (or scheduler owner) that it serves. */
public final class OwnerHolder {
    public final Object owner;

    public OwnerHolder(Object owner) {
        this.owner = owner;
    }
}
