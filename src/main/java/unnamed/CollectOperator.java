/*
 * Wraps an upstream flow as a channel-flow operator: create rebuilds it with a new context,
 * capacity and buffer, and collectInto collects the upstream into the given emitter.
 */
package unnamed;

public final class CollectOperator extends ChannelFlow {
    @Override
    public final BaseChannelFlow create(ParentContext context, int capacity, Buffer call) {
        return new CollectOperator(this.flow, context, capacity, call);
    }

    @Override
    public final Object collectInto(Emitter scope, Continuation continuation) {
        Object collect = this.flow.collect(scope, continuation);
        // A suspension marker is passed up unchanged so the caller can resume later; any other
        // result becomes the unit value.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return KotlinUnit.INSTANCE;
    }

    public CollectOperator(FlowCollector flowCollector, ParentContext context, int capacity, Buffer call) {
        super(flowCollector, context, capacity, call);
    }
}
