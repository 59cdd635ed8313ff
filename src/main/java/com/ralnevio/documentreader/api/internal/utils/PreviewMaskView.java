/*
 * View that covers itself with a colored, translucent mask except for one rounded-rectangle hole.
 * setRect rebuilds the hole path from the stored corner radii, and the color and alpha setters
 * rebuild maskPaint's color filter. On API 24 the winding path, which includes an explicit
 * full-view rectangle, is drawn directly. Other versions use an inverse-fill path as a clip and
 * fill it with maskPaint.
 */
package com.ralnevio.documentreader.api.internal.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class PreviewMaskView extends View {

    public final Paint maskPaint = new Paint();

    public final Paint clearPaint = new Paint();

    public int red;

    public int green;

    public int blue;

    public Path maskPath;

    public float[] radius;

    public float backgroundMaskAlpha;

    public PreviewMaskView(Context context) {
        super(context);
        resetMask();
    }

    public PreviewMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        resetMask();
    }

    public PreviewMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resetMask();
    }

    /**
     * Radii must be set before setRect, which returns early without them. An empty rect leaves no
     * hole.
     */
    public final void resetMask() {
        setRadius(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
        setRect(new Rect(0, 0, 0, 0));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.maskPath == null) return;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            canvas.drawPath(this.maskPath, maskPaint);
        } else {
            canvas.drawPath(this.maskPath, clearPaint);
            canvas.clipPath(this.maskPath);
            canvas.drawPaint(maskPaint);
        }
    }

    public void setBackgroundMaskAlpha(float alpha) {
        backgroundMaskAlpha = alpha;
        // The matrix ignores the source color and outputs the stored red, green and blue as
        // constant channels. Output alpha is source alpha times the given factor.
        final ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(new float[]{0, 0, 0, 0, red,
                0, 0, 0, 0, green,
                0, 0, 0, 0, blue,
                0, 0, 0, alpha, 0});
        maskPaint.setColorFilter(colorMatrixColorFilter);
    }

    public void setBackgroundMaskColor(int color) {
        red = Color.red(color);
        blue = Color.blue(color);
        green = Color.green(color);
        int alpha = Color.alpha(color);
        float alphaFloat = alpha / 255f;
        // A fully opaque color keeps the previous backgroundMaskAlpha; any other alpha replaces
        // it. For example, 0x80000000 gives 128/255, about 0.5.
        if (alphaFloat != 1f) backgroundMaskAlpha = alphaFloat;
        final ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(new float[]{0, 0, 0, 0, red,
                0, 0, 0, 0, green,
                0, 0, 0, 0, blue,
                0, 0, 0, backgroundMaskAlpha, 0});
        maskPaint.setColorFilter(colorMatrixColorFilter);
    }

    public void setRadius(float[] radius) {
        this.radius = radius;
    }

    public void setRect(Rect rect) {
        if (rect == null || radius == null) return;
        maskPath = new Path();
        clearPaint.setColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT != 24) {
            maskPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        } else {
            // The full-view rect (CCW) and the rounded rect (CW) wind in opposite directions, so
            // under WINDING the hole has winding number zero and stays unfilled. The view size is
            // read at this point, so a call before layout gives a 0x0 outer rect.
            maskPath.setFillType(Path.FillType.WINDING);
            maskPath.addRect(new RectF(0, 0, getWidth(), getHeight()), Path.Direction.CCW);
        }
        // radius holds eight values: an x and a y radius for each corner, starting at top left and
        // going clockwise.
        maskPath.addRoundRect(new RectF(rect), radius, Path.Direction.CW);
    }
}
