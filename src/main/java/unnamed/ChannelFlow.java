package unnamed;

/** A channel flow over an upstream flow; collect hands the upstream values to the emitter. */
public abstract class ChannelFlow extends BaseChannelFlow {
    public final FlowCollector flow;

    public ChannelFlow(FlowCollector flow, ParentContext context, int capacity, Buffer onBufferOverflow) {
        super(context, capacity, onBufferOverflow);
        this.flow = flow;
    }

    public abstract Object collectInto(Emitter emitter, Continuation continuation);

    @Override
    public Object collect(Emitter emitter, Continuation continuation) {
        return collectInto(emitter, continuation);
    }
}
