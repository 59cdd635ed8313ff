package unnamed;

import java.util.LinkedHashMap;

/** The saved values of one view model, and the registry entry that saves them. */
public final class StateHandle {
    /** The entry in the saved state registry: provider gives the bundle to save. */
    public static final class Registry {
        public Object provider;
    }

    public final LinkedHashMap<String, Object> values = new LinkedHashMap<>();
    public final Registry savedStateRegistry = new Registry();
    public SavedStateProvider savedStateProvider;
}
