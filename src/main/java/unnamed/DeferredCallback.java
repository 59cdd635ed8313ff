/*
 * Forwards a result to whatever callback the shared reference holds when the result arrives. If
 * none has been set yet, the result is dropped and an error is logged.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class DeferredCallback extends OperationCallback {
    /** The callback to forward to once it has been set. */
    public final AtomicReference fragmentRef;

    public DeferredCallback( AtomicReference ref) {
        fragmentRef = ref;
    }

    @Override
    public final void onResult( Object input) {
        // The reference is read on every call, so a callback set after construction is still used.
        OperationCallback callback = (OperationCallback) fragmentRef.get();
        if (callback != null) {
            callback.onResult(input);
        } else {
            DebugLogger.error("Operation cannot be started before fragment is in created state");
        }
    }
}
