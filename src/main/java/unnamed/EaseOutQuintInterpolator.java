/*
 * Ease-out quintic curve 1 + (t - 1)^5 for any style value, since only the default branch exists;
 * e.g. t = 0.5 gives 1 - 0.03125 = 0.96875.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class EaseOutQuintInterpolator implements Interpolator {

    public final int style;


    public EaseOutQuintInterpolator(int i) {
        this.style = i;
    }


    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float f) {
        switch (this.style) {
            default:
                return 1.0f + (f - 1.0f) * (f - 1.0f) * (f - 1.0f) * (f - 1.0f) * (f - 1.0f);
        }
    }
}
