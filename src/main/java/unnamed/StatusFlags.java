package unnamed;

/**
 * Holds two flags and a start/end pair; nothing here enforces start <= end.
 */
public final class StatusFlags {
    public boolean enabled;
    public boolean cancelled;
    public int start;
    public int end;
}
