/*
 * Resumes a suspended collect: invokeSuspend stores the result, sets the top bit of state, and
 * calls sourceFlow.collect again with this continuation.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

public final class CollectContinuation2 extends SdkBaseContinuation {
    public SdkFlow flow;
    public Object result;
    public FlowCollector<Object> collector;
    public int state;
    public final SdkFlow sourceFlow;

    public CollectContinuation2(SdkFlow flow, SdkContinuation continuation) {
        super(continuation);
        this.sourceFlow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the call as a resume rather than a first entry.
        this.state |= 0x80000000;
        return this.sourceFlow.collect(null, this);
    }
}
