package unnamed;

/**
 * A posted focus step of a camera fragment: kind 0 ends a focus request that timed out as failed,
 * kind 1 returns the camera to automatic focus after a requested focus.
 */
public final class FocusTask implements Runnable {
    public final CameraFragment fragment;
    public final int kind;

    public FocusTask(CameraFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            fragment.stopFocus(false);
        } else {
            fragment.pendingAutoFocusTask = null;
            fragment.setAutoFocusEnabled(true);
        }
    }
}
