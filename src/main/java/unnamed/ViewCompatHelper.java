package unnamed;

import android.view.ContentInfo;
import android.view.View;

import java.util.WeakHashMap;

/**
 * View helpers: a layout listener for a view, and handing content (a paste or drop) to a view.
 */
public final class ViewCompatHelper {
    public static final WeakHashMap viewMap = ViewCompat.viewPropertyMap;
    public static final WeakHashMap weakViewMap = ViewCompat.viewPropertyMap;
    public static final WeakHashMap tags = ViewCompat.viewPropertyMap;
    public static final WeakHashMap viewTags = ViewCompat.viewPropertyMap;

    public static void setListener(View view, View.OnLayoutChangeListener listener) {
        view.addOnLayoutChangeListener(listener);
    }

    /**
     * Hands content to a view; returns what the view did not consume, or null when it took
     * everything. Content the platform cannot describe is left unconsumed.
     */
    public static Object performReceiveContent(Object target, Object payload) {
        if (target instanceof View && payload instanceof ContentInfo) {
            return ((View) target).performReceiveContent((ContentInfo) payload);
        }
        return payload;
    }
}
