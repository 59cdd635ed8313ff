/*
 * Resumes a suspended initReader call of a DocumentReaderManager. invokeSuspend stores the resumed
 * value, sets the sign bit of label while keeping its lower bits, and calls initReader again with
 * itself. The suspended marker is returned as is, and any other outcome is wrapped in a
 * SuspendResult.
 */
package unnamed;

public final class SuspendContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final DocumentReaderManager owner;

    public SuspendContinuation(DocumentReaderManager documentReaderManager, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.owner = documentReaderManager;
    }

    @Override // unnamed.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.owner.initReader(this);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new SuspendResult(outcome);
    }
}
