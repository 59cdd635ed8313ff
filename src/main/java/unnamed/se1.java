package unnamed;

/** A shared mutable boolean. */
public final class se1 {
    public boolean j;
}
