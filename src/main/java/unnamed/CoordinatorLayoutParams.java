/*
 * Margin layout parameters that also carry a behaviour object, an insets flag, a hidden flag and a
 * rectangle for inset bounds. Each constructor only forwards to the matching platform parameter
 * constructor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {

    public ViewHolder2 behavior;
    /**
     * New params take insets into account by default and start out not hidden.
     */
    public boolean insetsEnabled = true;
    public boolean hidden = false;
    /**
     * Each instance gets its own rectangle, so callers can fill it in place without affecting
     * other views.
     */
    public final Rect insetsBounds = new Rect();

    public CoordinatorLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorLayoutParams(int width, int height) {
        super(width, height);
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public CoordinatorLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    /**
     * Goes through the MarginLayoutParams overload, so width, height and margins come from source.
     * Behavior and flags are not copied.
     */
    public CoordinatorLayoutParams(CoordinatorLayoutParams source) {
        super((ViewGroup.MarginLayoutParams) source);
    }

}
