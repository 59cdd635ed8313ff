package unnamed;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.PathInterpolator;

/** The base of a predictive back animation of a view: the view and the easing of the progress. */
public abstract class BackAnimationBase {
    public final View view;
    public final TimeInterpolator interpolator = new PathInterpolator(0.1f, 0.1f, 0.0f, 1.0f);

    public BackAnimationBase(View view) {
        this.view = view;
    }
}
