package unnamed;

/** A shared mutable reference. */
public final class ObjectHolder {
    public Object value;
}
