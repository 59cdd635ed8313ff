/*
 * A continuation for DocumentReaderManager.recognizeFromUris. On resume it stores the value, sets
 * the top bit of label and calls recognizeFromUris again with null arguments and itself.
 */
package unnamed;

public final class SuspendContinuation3 extends BaseContinuation {
    public final DocumentReaderManager coroutine;
    public Object result;
    public int label;

    public SuspendContinuation3(DocumentReaderManager coroutine, BaseContinuation continuation) {
        super(continuation);
        this.coroutine = coroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;  // Common state marker in suspend continuations flag

        Object awaitedResult = this.coroutine.recognizeFromUris(null, null, this);
        // The suspended marker is passed straight up so the caller keeps waiting, and any other
        // value is wrapped in SuspendResult.
        if (awaitedResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return awaitedResult;
        }
        return new SuspendResult(awaitedResult);
    }
}
