package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * The layout params of a ConstraintLayout child, as the progress bar code names them.
 */
public class ConstraintParams extends BiasLayoutParams {
    public ConstraintParams(int width, int height) {
        super(width, height);
    }

    public ConstraintParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public ConstraintParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
