package unnamed;

/** Markers of channel cells and of a channel's close handler slot. */
public final class JobStateConstants {
    public static final int SEGMENT_SIZE = (int) CoroutineConfig.getLongProperty("kotlinx.coroutines.bufferedChannel.segmentSize", 32L, 1L, 2147483647L);

    /** Close handler slot: the channel closed before a handler was registered. */
    public static final DecisionValue PENDING = new DecisionValue("CLOSE_HANDLER_CLOSED", 2);
    /** Close handler slot: the registered handler has run. */
    public static final DecisionValue INVOKED = new DecisionValue("CLOSE_HANDLER_INVOKED", 2);

    public static final DecisionValue BUFFERED = new DecisionValue("BUFFERED", 2);
    public static final DecisionValue RESUMING_BY_RECEIVER = new DecisionValue("RESUMING_BY_RCV", 2);
    public static final DecisionValue RESUMING_BY_EXPANSION = new DecisionValue("RESUMING_BY_EB", 2);
    public static final DecisionValue DONE_RECEIVE = new DecisionValue("DONE_RCV", 2);
    public static final DecisionValue INTERRUPTED_SEND = new DecisionValue("INTERRUPTED_SEND", 2);
    public static final DecisionValue INTERRUPTED_RECEIVE = new DecisionValue("INTERRUPTED_RCV", 2);
    public static final DecisionValue CLOSED = new DecisionValue("CHANNEL_CLOSED", 2);
    /** The answer of a non-suspending send or receive that could not be done. */
    public static final DecisionValue FAILED = new DecisionValue("FAILED", 2);

    private JobStateConstants() {}
}
