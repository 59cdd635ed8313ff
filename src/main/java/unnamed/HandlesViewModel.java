package unnamed;

import java.util.LinkedHashMap;

/** Keeps the saved state handles of an owner's view models by key. */
public final class HandlesViewModel extends BaseViewModel {
    public final LinkedHashMap handles = new LinkedHashMap();
}
