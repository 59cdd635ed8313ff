/*
 * Resumes a suspended ScanManager.saveScanResult call by storing the resumed value and calling
 * back into it with this continuation.
 */
package unnamed;

public final class DfContinuation extends BaseContinuation {
    public PageResult2 job;
    public int label;
    public Object result;
    public final ScanManager owner;

    public DfContinuation(ScanManager scanManager, BaseContinuation completion) {
        super(completion);
        this.owner = scanManager;
    }

    @Override
    public final Object invokeSuspend(Object c) {
        this.result = c;
        // Sets the sign bit of label and keeps its lower bits before re-entering saveScanResult
        // with a null argument.
        this.label |= Integer.MIN_VALUE;
        return ScanManager.saveScanResult(this.owner, null, this);
    }
}
