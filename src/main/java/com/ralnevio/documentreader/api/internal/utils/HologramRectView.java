/*
 * View that draws rounded rectangles given in normalized coordinates over its own area.
 * setDocLivenessRects turns each normalized rect into a pixel rect with its own Paint, and fades
 * the view in when the previous list was empty. onDraw draws only those rects whose paint has a
 * shader.
 */
package com.ralnevio.documentreader.api.internal.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.NormalizedRect;
import unnamed.PaintedRect;

public class HologramRectView extends View {

    /**
     * 10 density-independent pixels converted to pixels. The field initializer runs after the View
     * constructor, so resources are available here.
     */
    public final float cornerRadius = getRound();

    public ArrayList<PaintedRect> rects;

    public HologramRectView(Context context) {
        super(context);
    }

    public HologramRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HologramRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private float getRound() {
        return 10f * getResources().getDisplayMetrics().density;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ArrayList<PaintedRect> rects = this.rects;
        if (rects == null || rects.size() == 0) return;
        for (PaintedRect rect : rects) {
            // The Paint made in setDocLivenessRects has no shader, so those rects are skipped here
            // unless a shader is set on that paint.
            if (rect == null || rect.paint.getShader() == null) continue;
            canvas.drawRoundRect(rect.rect, cornerRadius, cornerRadius, rect.paint);
        }
    }

    public void setDocLivenessRects(List<NormalizedRect> devicesArray) {
        if (devicesArray == null || devicesArray.size() == 0) return;
        ArrayList<PaintedRect> rects = this.rects;
        if (rects == null || rects.size() == 0) {
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
            alphaAnim.setDuration(250);
            alphaAnim.start();
        }
        this.rects = new ArrayList<>();
        for (NormalizedRect device : devicesArray) {
            // Input is normalized to 0..1, with y measured from the bottom. Example: a 1000x500
            // view with x 0.1, y 0.2, width 0.5 and height 0.4 gives left 100 and right 600. yTop
            // is 400, and the second y is 200; these are passed as top and bottom.
            float x = (device.x * getWidth());
            int xTop = (int) x;
            int w = (int) (device.width * getWidth() + xTop);
            float y = ((1 - (device.y)) * getHeight());
            int yTop = (int) y;
            y = (int) (yTop - device.height * getHeight());
            RectF rect = new RectF(xTop, yTop, w, y);
            Paint paint = new Paint();
            this.rects.add(new PaintedRect(rect, paint));
        }
    }
}
