package unnamed;

import java.util.Set;

/** Told the ids of the tables that changed. */
public interface InvalidationObserver {
    void onInvalidated(Set tableIds);
}
