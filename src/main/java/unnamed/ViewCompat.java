package unnamed;

import java.util.WeakHashMap;

/**
 * The view helpers' shared table of the property animators started per view.
 */
public final class ViewCompat {
    public static final WeakHashMap viewPropertyMap = new WeakHashMap();
}
