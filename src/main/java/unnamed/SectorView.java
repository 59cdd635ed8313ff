/*
 * Draws one highlighted ring sector over the frame drawn by SectorFrameView and animates it as
 * progress and state change. setState controls visibility and size: state 0 fades the view in and
 * sizes frameRect from progress, while state 1 fades it out and stops drawing. setProgress starts
 * a short animation that hands the old progress and the change to AnimatorUpdateHandler. setColor
 * records the fill colour, which is applied only to the target sector. The paint is created in
 * init, and setColor and onDraw rely on it.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.animation.DecelerateInterpolator;

import com.ralnevio.dr.fullauthrfid.R;

public final class SectorView extends SectorFrameView {
    public Paint fillPaint;
    public float progress;
    public boolean isTarget;
    public int progressState;
    public int color;

    public SectorView(Context context) {
        super(context);
    }

    @Override
    public final void init() {
        Paint paint = new Paint();
        this.fillPaint = paint;
        paint.setColor(getResources().getColor(R.color.facesdk_sector_view_current_sector_fill));
        this.fillPaint.setStrokeWidth(this.sectorWidth);
        this.fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.fillPaint.setAntiAlias(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before outerRect exists, while frameRect still equals it (no expansion
        // yet), or in state 1.
        if (this.outerRect == null || this.outerRect.equals(this.frameRect) || this.progressState == 1) {
            return;
        }
        this.sectorPath.reset();
        // The sector is a closed band: an arc along frameRect, then back along outerRect in the
        // opposite direction. Each sector index moves the start back by one sectorAngle, so gap
        // 10, angle 30 and sector 2 give a start angle of -50.
        float startAngle = this.defaultGap - (this.sectorAngle * this.sectorNumber);
        this.sectorPath.arcTo(this.frameRect, startAngle, this.sectorAngle);
        this.sectorPath.arcTo(this.outerRect, this.sectorAngle + startAngle, -this.sectorAngle);
        canvas.drawPath(this.sectorPath, this.fillPaint);
    }

    public void setColor(int color) {
        this.color = color;
        boolean target = this.isTarget;
        Paint paint = this.fillPaint;
        // Non-target sectors always get the default fill, but the requested colour stays in color
        // so setState can apply it once the sector becomes the target.
        if (!target) {
            color = getResources().getColor(R.color.facesdk_sector_view_current_sector_fill);
        }
        paint.setColor(color);
    }

    public void setProgress(float progress) {
        ((AppLogger) AppContext.getInstance().logger).logInfo("Progress in view: " + progress + " prev progress: " + this.progress + " sector: " + this.sectorNumber + " alpha: " + getAlpha());
        float previousProgress = this.progress;
        this.progress = progress;
        // Without outerRect the new progress is only stored, and no animation runs.
        if (this.outerRect == null) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(1, 60);
        animator.setDuration(100L);
        animator.setInterpolator(new DecelerateInterpolator());
        // The animation runs for 100 ms with deceleration; the handler gets the previous progress
        // and the delta, so going from 0.2 to 0.5 passes 0.2 and 0.3.
        animator.addUpdateListener(new AnimatorUpdateHandler(this, previousProgress, progress - previousProgress, 3));
        animator.start();
    }

    public final void setState(int i, boolean isTarget) {
        this.isTarget = isTarget;
        ((AppLogger) AppContext.getInstance().logger).logInfo("Set state: " + i + " is target: " + isTarget + " sector: " + this.sectorNumber);
        this.progressState = i;
        clearAnimation();
        if (i == 0) {
            animate().alpha(1.0f).setDuration(500L);
            if (this.outerRect != null) {
                Paint paint = this.fillPaint;
                paint.setColor(isTarget ? this.color : getResources().getColor(R.color.facesdk_sector_view_current_sector_fill));
                float currentProgress = this.progress;
                // One density-independent pixel converted to pixels and truncated to a whole
                // number.
                float dimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, getContext().getResources().getDisplayMetrics());
                float maxOffset = this.offset;
                // frameRect grows out from outerRect on every side by progress times offset,
                // capped at offset, minus one dp. With offset 20, progress 0.5 and 1 dp = 2 px,
                // each side moves out by 10 − 2 = 8 px.
                this.frameRect = new RectF(this.outerRect.left - (Math.min(currentProgress * maxOffset, maxOffset) - dimension), this.outerRect.top - (Math.min(currentProgress * maxOffset, maxOffset) - dimension), this.outerRect.right + (Math.min(currentProgress * maxOffset, maxOffset) - dimension), this.outerRect.bottom + (Math.min(currentProgress * maxOffset, maxOffset) - dimension));
                return;
            }
            return;
        }
        if (i == 1) {
            animate().alpha(0.0f).setDuration(250L);
            if (this.outerRect != null) {
                // Fading out resets the fill to the default colour, even for the target sector.
                this.fillPaint.setColor(getResources().getColor(R.color.facesdk_sector_view_current_sector_fill));
            }
        }
    }
}
