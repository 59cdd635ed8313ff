package unnamed;

import android.graphics.drawable.GradientDrawable;

/**
 * A sheet's background whose top corners round off as the sheet collapses: progress 0 gives the
 * full radius, 1 (expanded) square corners.
 */
public final class SheetShape extends GradientDrawable {
    public final float radius;

    public SheetShape(float radius, int color) {
        this.radius = radius;
        setColor(color);
        setProgress(0.0f);
    }

    public final void setProgress(float progress) {
        float r = radius * (1.0f - progress);
        setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
    }
}
