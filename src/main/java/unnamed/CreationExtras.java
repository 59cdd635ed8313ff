/*
 * A keyed map of values for a view model factory; the string keys follow the AndroidX lifecycle
 * names, so lookups use the same text the platform does.
 */
package unnamed;

import java.util.LinkedHashMap;

/** Extra values handed to a view model factory: the application, the owner, the default arguments. */
public class CreationExtras {
    public static final String APPLICATION_KEY = "androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Application";
    public static final String OWNER_KEY = "androidx.lifecycle.SavedStateHandleSupport.SavedStateRegistryOwner";
    public static final String DEFAULT_ARGS_KEY = "androidx.lifecycle.SavedStateHandleSupport.DefaultArgs";
    public static final String VIEW_MODEL_KEY = "androidx.lifecycle.ViewModelProvider.NewInstanceFactory.ViewModelKey";

    /**
     * Insertion order is kept; putting an existing key replaces its value in place.
     */
    public final LinkedHashMap<Object, Object> map = new LinkedHashMap<>();

    /**
     * Gives null for a key that was never put.
     */
    public final Object get(Object key) {
        return map.get(key);
    }

    public final void put(Object key, Object value) {
        map.put(key, value);
    }
}
