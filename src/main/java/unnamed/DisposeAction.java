/*
 * Handles a cancellation error: kind 2 disposes the held target, which must then be a Disposable;
 * every other kind does nothing.
 */
package unnamed;

/** Cancellation handler; kind 2 disposes the registration it holds. */
public final class DisposeAction implements ErrorHandler {
    public final int kind;
    public final Object target;

    public DisposeAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onError(Throwable cause) {
        if (kind == 2) {
            ((Disposable) target).dispose();
        }
    }
}
