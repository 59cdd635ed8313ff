/*
 * Animates a view's layout height from its start height, growing in mode 0 and shrinking in every
 * other mode.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class HeightAnimation extends Animation {
    public final int mode;
    public final View view;
    public final int startHeight;

    public HeightAnimation(View view, int i, int i2) {
        this.mode = i2;
        this.view = view;
        this.startHeight = i;
    }

    @Override // android.view.animation.Animation
    public final void applyTransformation(float f, Transformation transformation) {
        int i = this.mode;
        int i2 = this.startHeight;
        View view = this.view;
        switch (i) {
            case 0:
                // Mode 0 scales the height by the time fraction, so 400 at 0.25 gives 100. At the
                // end the height switches to -2, wrap content, so the view sizes to its content.
                view.getLayoutParams().height = f == 1.0f ? -2 : (int) (i2 * f);
                view.requestLayout();
                return;
            default:
                // Shrinking subtracts the scaled amount, so 400 at 0.25 gives 300. At the end the
                // view is hidden instead of being set to height 0.
                if (f == 1.0f) {
                    view.setVisibility(View.GONE);
                    return;
                } else {
                    view.getLayoutParams().height = i2 - ((int) (i2 * f));
                    view.requestLayout();
                    return;
                }
        }
    }

    @Override // android.view.animation.Animation
    public final boolean willChangeBounds() {
        switch (this.mode) {
            case 0:
                return true;
            default:
                return true;
        }
    }
}
