/*
 * Resumption frame for a suspended emit call: invokeSuspend stores the resumed result, flags label
 * with its sign bit, and calls collector.emit again, passing itself as the continuation.
 */
package unnamed;

public final class EmitContinuation3 extends ContinuationBase {
    public Object result;
    public int label;
    public Object savedValue;
    public Emitter emitter;
    public final CollectorHandle collector;

    public EmitContinuation3(CollectorHandle collectorHandle, ContinuationBase continuationBase) {
        super(continuationBase);
        this.collector = collectorHandle;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
