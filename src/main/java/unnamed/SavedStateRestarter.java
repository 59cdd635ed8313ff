/*
 * performRestore runs the callback, then registers an ObserverAction bound to this object on the
 * owner's lifecycle, and only then sets `attached`. A call outside INITIALIZED, or a repeat call,
 * only logs a warning; it neither throws nor runs the callback again.
 */
package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;

/**
 * Attaches the saved state registry to its owner. Attaching is only allowed once,
 * while the owner's lifecycle is still in the INITIALIZED state.
 */
public final class SavedStateRestarter {
    public final Executor lock;
    public final Lifecycle lifecycle;
    public final Supplier callback;
    public boolean attached;
    /**
     * None of this field or the three below is set or read in this class.
     */
    public Bundle restoredState;
    public boolean restored;
    public final LinkedHashMap providers;
    public boolean enabled;

    public SavedStateRestarter(Lifecycle owner, Supplier callback) {
        super();
        this.lifecycle = owner;
        this.callback = callback;
        this.lock = new Executor(9);
        this.providers = new LinkedHashMap<>();
        this.enabled = true;
    }

    public final void performRestore() {
        if (this.lifecycle.getLifecycle().currentState != LifecycleState.INITIALIZED) {
            DebugLogger.logWarning("Restarter must be created only during owner's initialization stage");
        } else if (this.attached) {
            DebugLogger.logWarning("SavedStateRegistry was already attached.");
        } else {
            // The callback runs before the observer is added, so it sees no lifecycle events from
            // this object.
            this.callback.invoke();
            this.lifecycle.getLifecycle().addObserver(new ObserverAction(2, this));
            this.attached = true;
        }
    }
}
