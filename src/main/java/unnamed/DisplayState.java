package unnamed;

import android.content.res.Resources;
import android.view.View;

/** The screen's display metrics, read once, and the visibility of a shown-or-gone view. */
public final class DisplayState {
    public static final ResultUnit displayMetrics = new ResultUnit((Action) () -> Resources.getSystem().getDisplayMetrics());
    public static final ResultUnit resultUnit = displayMetrics;

    private DisplayState() {
    }

    public static int visibilityOf(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }
}
