/*
 * Saves and restores the state of the saved-state handles kept in a HandlesViewModel. restoreState
 * takes this provider's bundle out of the registry, merges it over any bundle already held, and
 * does this once until the next save. saveState writes that bundle plus each handle's current
 * non-empty state under the handle's key.
 */
package unnamed;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public final class SavedStateBundleProvider implements SavedStateProvider {
    /**
     * True between restoreState and the next saveState, so the registry entry is consumed only
     * once.
     */
    public boolean restored;
    public final DatabaseInfo registry;
    public final ResultUnit handles;
    public Bundle restoredState;

    public SavedStateBundleProvider(DatabaseInfo savedStateRegistry, final ViewModelOwner factory) {
        savedStateRegistry.getClass();
        this.registry = savedStateRegistry;
        SwitchedSupplier factoryOwner = new SwitchedSupplier(4, factory);
        this.handles = new ResultUnit(factoryOwner);
    }
    @Override
    public final Bundle saveState() {
        KeyValuePair[] pairs = new KeyValuePair[0];
        Bundle bundle = DocReaderUtils.bundleOf(Arrays.copyOf(pairs, pairs.length));
        Bundle states = this.restoredState;
        if (states != null) {
            // Previously restored state goes in first, then each live handle overwrites its own
            // key.
            bundle.putAll(states);
        }
        for (Map.Entry entry : (Set<Map.Entry>) ((HandlesViewModel) this.handles.getValue()).handles.entrySet()) {
            String key = (String) entry.getKey();
            Bundle savedState = ((SavedStateProvider) ((StateHandle) entry.getValue()).savedStateRegistry.provider).saveState();
            if (!savedState.isEmpty()) {
                key.getClass();
                bundle.putBundle(key, savedState);
            }
        }
        // Reset so the next restoreState reads the registry again.
        this.restored = false;
        return bundle;
    }
    public final void restoreState() {
        if (!this.restored) {
            Bundle bundle = this.registry.consumeRestoredState("androidx.lifecycle.internal.SavedStateHandlesProvider");
            KeyValuePair[] pairs = new KeyValuePair[0];
            Bundle bundle2 = DocReaderUtils.bundleOf(Arrays.copyOf(pairs, pairs.length));
            Bundle bundle3 = this.restoredState;
            if (bundle3 != null) {
                bundle2.putAll(bundle3);
            }
            if (bundle != null) {
                // Consumed state wins on a shared key: held {a:1} and consumed {a:2, b:3} give
                // {a:2, b:3}.
                bundle2.putAll(bundle);
            }
            this.restoredState = bundle2;
            this.restored = true;
            ((HandlesViewModel) this.handles.getValue()).getClass();
        }
    }
}
