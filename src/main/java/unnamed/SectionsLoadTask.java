package unnamed;

import java.util.List;

/** Loads the settings sections and tells the listener the groups. */
public final class SectionsLoadTask {
    /** Told the loaded groups of settings options. */
    public interface Listener {
        void onGroupsLoaded(List groups);
    }

    public final Listener listener;

    public SectionsLoadTask(Listener listener) {
        this.listener = listener;
    }
}
