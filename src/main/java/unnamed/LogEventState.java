package unnamed;

/** The window that dropped-event counts cover: from the last metrics upload to now. */
public final class LogEventState {
    public final long startMs;
    public final long endMs;

    public LogEventState(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
