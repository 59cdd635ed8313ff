package unnamed;

import java.util.WeakHashMap;

/** Values kept per view without holding the view. */
public final class ViewRegistry {
    public static final WeakHashMap views = new WeakHashMap();

    private ViewRegistry() {
    }
}
