package unnamed;

/** What a flow's buffer does when it is full: wait, or drop its oldest or the newest value. */
public enum Buffer {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST
}
