package unnamed;

import java.util.ArrayList;

/**
 * Hands a back press to the most recently added enabled callback; a callback added with an owner
 * is dropped when that owner is destroyed.
 */
public final class BackDispatcher {
    public final BaseActivity2 activity;
    public final ArrayList<BackCallback> callbacks = new ArrayList<>();

    public BackDispatcher(BaseActivity2 activity) {
        this.activity = activity;
    }

    public void addCallback(LifecycleOwner owner, final BackCallback callback) {
        LifecycleRegistry lifecycle = owner.getLifecycle();
        if (lifecycle.state == LifecycleState.DESTROYED) {
            return;
        }
        callbacks.add(callback);
        lifecycle.addObserver((LifecycleObserver) (source, event) -> {
            if (event == LifecycleEvent.ON_DESTROY) {
                callbacks.remove(callback);
            }
        });
    }

    public boolean hasEnabledCallbacks() {
        for (BackCallback callback : callbacks) {
            if (callback.enabled) {
                return true;
            }
        }
        return false;
    }

    /** Returns false when no callback took the press. */
    public boolean onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            BackCallback callback = callbacks.get(i);
            if (callback.enabled) {
                callback.handleOnBackPressed();
                return true;
            }
        }
        return activity.fragments.popBackStackImmediate();
    }
}
