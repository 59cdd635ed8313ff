package unnamed;

/**
 * State holder for a suspended emit, keeping the label and result across resumption.
 */
public final class EmitContinuation2 extends BaseContinuation {
    public CollectorHandle collector;
    public Object result;
    public int label;
    public Object value;
    public final CollectorHandle flow;

    public EmitContinuation2(CollectorHandle collectorObject, BaseContinuation continuation) {
        super(continuation);
        this.flow = collectorObject;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the continuation as resumed before emit runs again
        this.label |= 0x80000000;
        // Passing itself lets emit resume from the saved label.
        return this.flow.emit(null, this);
    }
}
