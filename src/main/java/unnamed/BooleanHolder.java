package unnamed;

/** A boolean that a lambda can change. */
public final class BooleanHolder implements java.io.Serializable {
    public boolean value;
}
