package unnamed;

/** An int that a lambda can change. */
public final class IntHolder {
    public int value;
}
