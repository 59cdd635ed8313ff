package unnamed;

import android.view.View;
import android.view.ViewParent;

/** Finds the navigation controller kept as the tag of a view or of one of its parents. */
public final class NavigationLookup {
    private NavigationLookup() {
    }

    public static NavigationController findController(View view) {
        Object current = view;
        while (current instanceof View) {
            Object tag = ((View) current).getTag();
            if (tag instanceof NavigationController) {
                return (NavigationController) tag;
            }
            ViewParent parent = ((View) current).getParent();
            current = parent;
        }
        throw new IllegalStateException("View " + view + " does not have a NavController set");
    }
}
