package unnamed;

import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * A coordinator layout child's layout params: its margins, its gravity (0 when none is set) and the
 * behaviour that measures and lays it out, if any.
 */
public class BehaviorLayoutParams extends FrameLayout.LayoutParams {
    public LayoutBehavior behavior;

    public BehaviorLayoutParams(FrameLayout.LayoutParams source) {
        super(source);
        if (gravity == UNSPECIFIED_GRAVITY) {
            gravity = Gravity.NO_GRAVITY;
        }
    }
}
