/*
 * Maps keys to view models in insertion order. A model that is replaced or removed by clear has
 * its own clear called when it is a BaseViewModel.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;

/** Keeps the view models of one owner (activity or fragment) by key, one instance per key. */
public class Qualifier {
    public final LinkedHashMap<String, Object> map = new LinkedHashMap<>();

    public final Object get(String key) {
        return map.get(key);
    }

    public final void put(String key, Object viewModel) {
        Object old = map.put(key, viewModel);
        // Putting the same instance again does not clear it, because the model is still in use
        // under that key.
        if (old != null && old != viewModel) {
            clearModel(old);
        }
    }

    public final void clear() {
        Iterator<Object> it = map.values().iterator();
        while (it.hasNext()) {
            clearModel(it.next());
        }
        // Every model is cleared first; only then is the map emptied.
        map.clear();
    }

    private static void clearModel(Object viewModel) {
        if (viewModel instanceof BaseViewModel) {
            ((BaseViewModel) viewModel).clear();
        }
    }
}
