package unnamed;

/** A flow with a context, a buffer capacity and an overflow policy for its values. */
public abstract class BaseChannelFlow implements Flow {
    public final ParentContext context;
    public final int capacity;
    public final Buffer onBufferOverflow;

    public BaseChannelFlow(ParentContext context, int capacity, Buffer onBufferOverflow) {
        this.context = context;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
    }

    /** A copy with another context, capacity and policy. */
    public abstract BaseChannelFlow create(ParentContext context, int capacity, Buffer onBufferOverflow);
}
