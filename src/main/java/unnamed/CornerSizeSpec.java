package unnamed;

import android.graphics.RectF;

/** How big a shape's corner is for given bounds. */
public interface CornerSizeSpec {
    float getCornerSize(RectF bounds);
}
