/*
 * Custom view that draws a camera guide frame and dims everything outside it. updateFrame sets the
 * frame geometry from a bounding box and invalidates. onDraw then fits an optional custom drawable
 * inside the frame and strokes the frame as a rounded rectangle or as four corner marks, depending
 * on shapeType. Last, it fills the area outside the clipping rectangle with maskPaint. Stroke
 * color comes from the filter built by setDrawingColor, and mask opacity from the paint built by
 * the overridden setAlpha. The other setters do not invalidate, so their values show on the next
 * draw.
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
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.ralnevio.documentreader.api.DocumentReaderImpl;
import com.ralnevio.dr.fullauthrfid.R;

import unnamed.ConstraintUtils;
import unnamed.ErrorLogger;
import unnamed.RunnableTask2;

public class DrawRectangleView extends View {

    public static final int DEFAULT_FLAG = 0;

    public final Handler handler;
    public final Paint framePaint;
    public final Paint clearPaint;
    public final Path clipPath = new Path();
    /**
     * Posted on the main-thread handler by updateFrame after fadeAfterMs, and removed before each
     * repost, so at most one run is pending.
     */
    public final RunnableTask2 hideRunnable = new RunnableTask2(14, this);
    public Rect clippingRect;
    public Paint maskPaint;
    public RectF clippingRectF;
    public ColorMatrixColorFilter colorFilter;
    public Drawable customDrawable;
    /**
     * 0 strokes a rounded rectangle and 1 draws corner marks. Any other value draws no frame, but
     * the custom drawable and the mask are still drawn.
     */
    public int shapeType;
    public float cornerRadius;
    public int frameY;
    public int frameX;
    public int frameHeight;
    public int frameWidth;
    public int strokeWidth;
    public int cameraFrameLineLength;
    /**
     * Stays 0 until setFadeAfter is called, and 0 posts hideRunnable with no delay.
     */
    public int fadeAfterMs;

    public DrawRectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setDrawingColor(Color.WHITE);
        // Builds maskPaint with zero alpha, so the area outside the frame is not dimmed until
        // setAlpha is called with a larger value.
        setAlpha(0f);

        strokeWidth = 10;

        handler = new Handler(Looper.getMainLooper());

        framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        framePaint.setStyle(Paint.Style.STROKE);

        clearPaint = new Paint();
        clearPaint.setColor(Color.TRANSPARENT);

        shapeType = DEFAULT_FLAG;

        cameraFrameLineLength = (int) context.getResources().getDimension(R.dimen.reg_frame_corner_length);

        context.getResources().getDimension(R.dimen.reg_frame_powered_margin);

        clippingRect = new Rect();
        clippingRectF = new RectF(clippingRect);

        setCornerRadius(10);
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
    }

    public void setCameraFrameLineCap(Paint.Cap cap) {
        framePaint.setStrokeCap(cap);
    }

    public void setFrameWidthOffset(int offset) {
    }

    public void setDocFrameRatio(double ratio) {
    }

    public void setFramePositionMultiplier(double framePosition) {
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
    }

    public void setDrawingColor(int color) {
        // Color has the form 0xAARRGGBB, colorMatrix needs them separated into an array;
        final float scR = (color & 0x00FF0000) / 65535;
        final float scG = (color & 0x0000FF00) / 255;
        final float scB = color & 0x000000FF;
        final float scA = ((color >> 24) & 0xFF) / 255f;

        // The matrix ignores the source color: each output channel is the constant offset computed
        // above, and output alpha is source alpha times scA. For example, a red byte of 0xFF gives
        // 0x00FF0000 / 65535 = 255, and an alpha byte of 0x80 gives scA = 128/255, about 0.5.
        colorFilter = new ColorMatrixColorFilter(new float[]{0, 0, 0, 0, scR,
                0, 0, 0, 0, scG,
                0, 0, 0, 0, scB,
                0, 0, 0, scA, 0});
    }

    public void setCameraFrameLineLength(int cameraFrameLineLength) {
        this.cameraFrameLineLength = cameraFrameLineLength;
    }

    public void setFadeAfter(int fadeAfterMs) {
        this.fadeAfterMs = fadeAfterMs;
    }

    /**
     * Insets the frame by the spacing dimension plus half the stroke. Example: left 0, stroke 10
     * and spacing 8 give frameX 13. Width 200 gives frameWidth 200-10-16=174, and height 100 gives
     * frameHeight 100-10-16=74.
     */
    public final void updateFrame(int left, int top, int width, int height, boolean showFrame) {
        // Pixel spacing between the given box and the frame stroke, applied on every side.
        float frameOffset = getResources().getDimension(R.dimen.reg_frame_spacing);

        frameX = (int) (left + strokeWidth / 2 + frameOffset);
        frameY = (int) (top + strokeWidth / 2 + frameOffset);

        frameWidth = (int) (width - strokeWidth - frameOffset * 2);

        frameHeight = (int) (height - strokeWidth - frameOffset * 2);

        // Grows the frame by half the stroke on each side so the clip covers the stroke's outer
        // edge. Continuing the example, frameX 13 and stroke 10 give a left edge of 8.
        clippingRect = new Rect(frameX - strokeWidth / 2,
                frameY - strokeWidth / 2,
                frameX + frameWidth + strokeWidth / 2,
                frameY + frameHeight + strokeWidth / 2);

        clippingRectF = new RectF(clippingRect);

        // Cancels any pending hideRunnable first, so repeated calls restart the delay instead of
        // stacking runs.
        handler.removeCallbacks(hideRunnable);
        if (showFrame) {
            handler.postDelayed(hideRunnable, fadeAfterMs);
        }
        invalidate();
    }

    public void setShowLogo(boolean showLogo) {
    }

    public Rect getClippingRect() {
        return clippingRect;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // These are reapplied on every draw, so changes from setDrawingColor and setStrokeWidth
        // show without rebuilding framePaint.
        framePaint.setColorFilter(colorFilter);
        framePaint.setStrokeWidth(strokeWidth);

        if (canvas == null)
            return;

        if (customDrawable != null)
            try {
                int newWidth;
                int newHeight;
                // Fits the drawable inside the frame, keeping its aspect ratio, and centres it.
                // Example: a 100x100 drawable in a 200x100 frame has frameRatio 2 above imageRatio
                // 1, so it is sized 100x100, and deltaW 100 moves it 50 pixels right of frameX.
                double imageRatio = (double) customDrawable.getMinimumWidth() / (double) customDrawable.getMinimumHeight();
                double frameRatio = (double) frameWidth / (double) frameHeight;
                if (frameRatio > imageRatio) {
                    // left, right free space
                    newHeight = frameHeight;
                    newWidth = (int) (newHeight * imageRatio);
                } else {
                    // top, bottom free space
                    newWidth = frameWidth;
                    newHeight = (int) (newWidth / imageRatio);
                }
                int deltaW = frameWidth - newWidth, deltaH = frameHeight - newHeight;
                customDrawable.setBounds(
                        frameX + deltaW / 2,
                        frameY + deltaH / 2,
                        frameX + deltaW / 2 + newWidth,
                        frameY + deltaH / 2 + newHeight
                );
                canvas.save();
                // The rotation pivots about (frameWidth/2, frameHeight/2) in canvas coordinates.
                // save and restore keep the rotation off the frame and mask drawn afterwards.
                canvas.rotate(ConstraintUtils.getRotation(0),
                        frameWidth / 2,
                        frameHeight / 2);
                customDrawable.draw(canvas);
                canvas.restore();
            } catch (Exception e) {
                ErrorLogger logger = (ErrorLogger) DocumentReaderImpl.getInstance().logger;
                logger.logInfoError(e);
            }

        // clipPath is a reused field, so it is emptied before each draw; otherwise rectangles from
        // earlier draws would pile up.
        clipPath.reset();

        int left = frameX;

        int top = frameY;

        if (shapeType == 0) {
            canvas.drawRoundRect(left, top, left + frameWidth, (top + frameHeight), cornerRadius, cornerRadius, framePaint);
        } else if (shapeType == 1) {
            if (cameraFrameLineLength > 0) {
                // Each straight segment runs from the end of its arc out to cameraFrameLineLength
                // from the corner, and the segments are drawn only when that length exceeds the
                // radius. Example: radius 10 and length 40 put the top-left horizontal segment
                // from left+10 to left+40.
                if (cornerRadius > 0) {
                    if (cameraFrameLineLength > cornerRadius) {
                        canvas.drawLine(left + cornerRadius, top, left + cameraFrameLineLength, top, framePaint);
                        canvas.drawLine(left, top + cornerRadius, left, top + cameraFrameLineLength, framePaint);
                        canvas.drawLine(left + cornerRadius, top + frameHeight, left + cameraFrameLineLength, top + frameHeight, framePaint);
                        canvas.drawLine(left, top + frameHeight - cornerRadius, left, top + frameHeight - cameraFrameLineLength, framePaint);
                        canvas.drawLine(left + frameWidth - cameraFrameLineLength, top, left + frameWidth - cornerRadius, top, framePaint);
                        canvas.drawLine(left + frameWidth, top + cornerRadius, left + frameWidth, top + cameraFrameLineLength, framePaint);
                        canvas.drawLine(left + frameWidth - cameraFrameLineLength, top + frameHeight, left + frameWidth - cornerRadius, top + frameHeight, framePaint);
                        canvas.drawLine(left + frameWidth, top + frameHeight - cameraFrameLineLength, left + frameWidth, top + frameHeight - cornerRadius, framePaint);
                    }
                    // Each arc sits in a square of side 2*radius at its corner and sweeps 90
                    // degrees. The start angle is 180 for top left, 90 for bottom left, 270 for
                    // top right and 0 for bottom right.
                    canvas.drawArc(left, top, left + cornerRadius * 2, top + cornerRadius * 2, 180, 90, false, framePaint);
                    canvas.drawArc(left, top + frameHeight - cornerRadius * 2, left + cornerRadius * 2, top + frameHeight, 90, 90, false, framePaint);
                    canvas.drawArc(left + frameWidth - cornerRadius * 2, top, left + frameWidth, top + cornerRadius * 2, 270, 90, false, framePaint);
                    canvas.drawArc(left + frameWidth - cornerRadius * 2, top + frameHeight - cornerRadius * 2, left + frameWidth, top + frameHeight, 0, 90, false, framePaint);
                } else {

                    int right = left + frameWidth;
                    int bottom = top + frameHeight;

                    // With square corners, each corner is one L-shaped subpath: two legs of length
                    // cameraFrameLineLength that meet at the frame corner.
                    Path path = new Path();

                    // left top
                    path.moveTo(left, top + cameraFrameLineLength);
                    path.lineTo(left, top);
                    path.lineTo(left + cameraFrameLineLength, top);

                    // right top
                    path.moveTo(right - cameraFrameLineLength, top);
                    path.lineTo(right, top);
                    path.lineTo(right, top + cameraFrameLineLength);

                    // left bottom
                    path.moveTo(left, bottom - cameraFrameLineLength);
                    path.lineTo(left, bottom);
                    path.lineTo(left + cameraFrameLineLength, bottom);

                    // right bottom
                    path.moveTo(right - cameraFrameLineLength, bottom);
                    path.lineTo(right, bottom);
                    path.lineTo(right, bottom - cameraFrameLineLength);

                    canvas.drawPath(path, framePaint);
                }
            }
        }

        // With a positive radius this works out to cornerRadius + strokeWidth/2, so the clip
        // follows the outer edge of the stroke. Example: radius 10 and stroke 10 give 15.
        final float newCornerRadius = cornerRadius > 0
                ? Math.max(cornerRadius * ((float) strokeWidth / cornerRadius / 2 + 1), cornerRadius)
                : cornerRadius;
        clipPath.addRoundRect(clippingRectF, newCornerRadius, newCornerRadius, Path.Direction.CW);
        // The inverse fill type makes the path cover everything outside the rounded clipping
        // rectangle, so the clip below limits maskPaint to the area around the frame.
        clipPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        canvas.drawPath(clipPath, clearPaint);
        canvas.clipPath(clipPath);
        // maskPaint's matrix outputs black, with alpha equal to the paint's opaque default alpha
        // times the value from setAlpha.
        canvas.drawPaint(maskPaint);
    }

    /**
     * Overrides View.setAlpha without calling it, so the view's own opacity stays unchanged. The
     * value instead becomes the alpha scale of a new maskPaint used for the outside dimming.
     */
    @Override
    public void setAlpha(float alpha) {
        maskPaint = new Paint();

        final ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(new float[]{0, 0, 0, 0, 0,
                0, 0, 0, 0, 0,
                0, 0, 0, 0, 0,
                0, 0, 0, alpha, 0});
        maskPaint.setColorFilter(colorMatrixColorFilter);
    }

    public void setCustomDrawable(Drawable customDrawable) {
        this.customDrawable = customDrawable;
    }
}
