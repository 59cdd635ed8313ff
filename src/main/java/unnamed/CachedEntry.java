package unnamed;

/** A config kept in the database: its data as stored. */
public final class CachedEntry {
    public Object data;
}
