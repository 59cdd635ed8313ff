package unnamed;

/**
 * Work held back until an event: kind 13 opens the camera of a fragment once focusing on the
 * preview centre has finished; pendingAction is a runnable waiting to be run once.
 */
public final class DeferredAction extends FocusResultCallback {
    public final int kind;
    public final Object owner;
    public final Object argument;
    public Runnable pendingAction;

    public DeferredAction(int kind, Object owner, Object argument) {
        super();
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onFocusResult(boolean success) {
        if (kind == 13) {
            ((CameraFragment) owner).openCamera((CaptureCallbacks) argument);
        }
    }
}
