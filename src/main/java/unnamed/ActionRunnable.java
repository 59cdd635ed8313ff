package unnamed;

import android.hardware.Camera;

/** Background work on an object; kind 6 releases a camera that was opened too late to be used. */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        ((Camera) target).release();
    }
}
