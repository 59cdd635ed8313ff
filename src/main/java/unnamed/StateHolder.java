package unnamed;

import android.os.Looper;

/**
 * Holds a state that screens observe; publish replaces it, on the main thread. loaded and machine
 * serve the loaders and the analytics state machine that keep their state here.
 */
public final class StateHolder extends ObservableValue {
    public boolean loaded;
    public Object machine;

    public StateHolder() {
    }

    public StateHolder(Object initial) {
        setValue(initial);
    }

    public final void publish(Object state) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(state);
        } else {
            postValue(state);
        }
    }
}
