package unnamed;

/** The shared empty, read-only list of a message's repeated field. */
public final class Lists {
    public static final MutableList EMPTY = new MutableList(0, false);
}
