package unnamed;

import android.os.Bundle;

/** Restores a fragment's saved state for its children: stateStore keeps the restored bundle by key. */
public final class ChildFragmentHost {
    /** The restored state, read once per key. */
    public static final class StateStore {
        public Bundle restored;

        public void restoreState(Bundle bundle) {
            restored = bundle;
        }

        public Bundle consumeRestoredState(String key) {
            if (restored == null) {
                return null;
            }
            Bundle state = restored.getBundle(key);
            restored.remove(key);
            return state;
        }
    }

    public final StateStore stateStore = new StateStore();
}
