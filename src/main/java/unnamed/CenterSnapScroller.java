/*
 * Smooth scroller that, once the target view is found, asks the SnapScrollHelper for the remaining
 * snap distance and writes it into the ScrollAction. Speed is fixed per dpi, and each scroll time
 * is capped at 100 before being stretched for the decelerate interpolator.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;

public final class CenterSnapScroller extends BaseSmoothScroller {

    @NonNull
    public final SnapScrollHelper scrollHelper;

    public CenterSnapScroller(SnapScrollHelper scrollHelper, Context context) {
        super(context);
        this.scrollHelper = scrollHelper;
    }

    @Override
    public final float calculateSpeedPerPixel(@NonNull final DisplayMetrics displayMetrics) {
        // At 160 dpi this gives 0.625 per pixel; higher densities give less.
        return 100.0F / (float) displayMetrics.densityDpi;
    }

    @Override
    public final int calculateTimeForScrolling(final int dx) {
        // For example, if the base class returns 250 for a long distance, 100 is used.
        return Math.min(100, super.calculateTimeForScrolling(dx));
    }

    @Override
    public final void onTargetFound(@NonNull View targetView, @NonNull ScrollAction action) {
        SnapScrollHelper scrollHelper = this.scrollHelper;
        int[] snapDistances = scrollHelper.calculateDistanceToFinalSnap(scrollHelper.recyclerView.getLayoutManager(), targetView);
        final int dx = snapDistances[0];
        final int dy = snapDistances[1];
        final int duration = calculateTimeForScrolling(Math.max(Math.abs(dx), Math.abs(dy)));
        // Dividing by 0.3356 lengthens the time: a capped 100 becomes ceil(297.97) = 298.
        final int time = (int) Math.ceil(duration / 0.3356);
        // When the time works out to zero, the action is left unchanged.
        if (time > 0) {
            action.dx = dx;
            action.dy = dy;
            action.duration = time;
            action.interpolator = decelerateInterpolator;
            action.changed = true;
        }
    }
}
