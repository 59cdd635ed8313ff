/*
 * A drawable that paints nothing and only supplies an outline, for example for clipping or
 * shadows. The outline is a rounded rectangle with a fixed radius, built from whatever bounds the
 * drawable has when the outline is asked for.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Gives the outline of a rounded shape with the given corner radius over its bounds.
 */
public final class ShapeOutlineDrawable extends Drawable {
    public final float cornerRadius;

    public ShapeOutlineDrawable(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    @Override
    public final void getOutline(Outline outline) {
        // The bounds are read on each call, so the outline follows later size changes while the
        // radius stays the same.
        outline.setRoundRect(getBounds(), cornerRadius);
    }

    @Override
    public final void draw(Canvas canvas) {
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        // Because the drawable reports itself as translucent and draws nothing, it never covers
        // the views behind it.
        return PixelFormat.TRANSLUCENT;
    }
}
