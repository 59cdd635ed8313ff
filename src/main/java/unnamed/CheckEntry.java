package unnamed;

/** A check of a result: its type, its group, how many items it counted, and its key. */
public final class CheckEntry {
    public int type;
    public int group;
    public int count;
    public Object key;
}
