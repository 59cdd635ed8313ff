package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls a list smoothly to a target row: once the row is found, onTargetFound fills in the
 * scroll, timed by the speed per pixel of calculateSpeedPerPixel (25 ms per inch by default).
 */
public abstract class BaseSmoothScroller extends SmoothScroller {
    public final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(1.5f);
    public final float msPerPx;

    public BaseSmoothScroller(Context context) {
        this.msPerPx = calculateSpeedPerPixel(context.getResources().getDisplayMetrics());
    }

    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 25.0f / displayMetrics.densityDpi;
    }

    public int calculateTimeForScrolling(int dx) {
        return (int) Math.ceil(Math.abs(dx) * msPerPx);
    }

    public abstract void onTargetFound(View targetView, ScrollAction action);

    /** Scrolls the list to the row at position, if it is shown. */
    public final void scrollTo(RecyclerView recyclerView, int position) {
        ViewHolder2 holder = recyclerView.findViewHolder(position);
        if (holder == null) {
            return;
        }
        this.recyclerView = recyclerView;
        this.a = position;
        ScrollAction action = new ScrollAction();
        onTargetFound(holder.itemView, action);
        if (action.changed) {
            if (recyclerView.flinger == null) {
                recyclerView.flinger = new ViewFlinger(recyclerView);
            }
            recyclerView.flinger.fling(action.dx, action.dy, action.duration, action.interpolator);
        }
    }
}
