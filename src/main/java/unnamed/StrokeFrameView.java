/*
 * Custom view that draws a round-capped stroke around an oval as four arcs whose gaps close as
 * progress moves from 0 to 1. setOvalRectF places the oval and resets progress, setProgress
 * animates toward a new value through an update handler, and onDraw draws nothing until an oval is
 * set.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import com.ralnevio.dr.fullauthrfid.R;

public final class StrokeFrameView extends View {
	public boolean animating;
	public RectF strokeRect;
	public final Paint strokePaint;

	public final float strokeOffset;
	public RectF arcRect;
	public float progress = 0.0F;
	public final Path arcPath = new Path();

	public StrokeFrameView(Context context) {
		super(context);

		// The Handler is tied to the constructing thread's looper, and the runnable runs 4000 ms
		// later.
		new Handler().postDelayed(new SelectorRunnable(7, this), 4000L);

		Resources res = context.getResources();
		strokeOffset = res.getDimension(R.dimen.facesdk_stroke_frame_view_stroke_offset);
		strokePaint = new Paint();
		strokePaint.setStrokeWidth(getResources().getDimension(R.dimen.facesdk_stroke_frame_view_stroke_width_default));
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		strokePaint.setAntiAlias(true);
	}

	public void setBorderColor(int color) {
		strokePaint.setColor(color);
	}

	public void setOvalRectF(RectF rectF) {
		// A null rect stops drawing; strokeRect keeps its last value.
		if (rectF == null) {
			this.arcRect = null;
			return;
		}
		float strokeWidth = this.strokePaint.getStrokeWidth();
		// strokeRect grows the given rect by half the stroke width on each side, and arcRect grows
		// that by strokeOffset, so with a non-negative offset the stroke lies wholly outside the
		// given oval.
		this.strokeRect = new RectF(rectF.left - strokeWidth / 2.0F, rectF.top - strokeWidth / 2.0F, rectF.right + strokeWidth / 2.0F, rectF.bottom + strokeWidth / 2.0F);
		this.progress = 0.0F;
		this.arcRect = new RectF(this.strokeRect.left - this.strokeOffset, this.strokeRect.top - this.strokeOffset, this.strokeRect.right + this.strokeOffset, this.strokeRect.bottom + this.strokeOffset);
	}

	public void setProgress(float f) {
		((AppLogger) AppContext.getInstance().logger).logInfo("Progress: ".concat(String.valueOf(f)));
		// The animator runs from 1 to 60 over 100 ms; the handler gets the start value and the
		// change, e.g. 0.2 and 0.6 when going from 0.2 to 0.8.
		float f2 = this.progress;
		ValueAnimator ofInt = ValueAnimator.ofInt(1, 60);
		ofInt.setDuration(100);
		ofInt.setInterpolator(new DecelerateInterpolator());
		ofInt.addUpdateListener(new AnimatorUpdateHandler(this, f2, f - f2, 1));
		ofInt.start();
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (this.arcRect == null) {
			return;
		}
		this.arcPath.reset();
		// f is half the gap in degrees: at progress 0 each of the four arcs spans 50° with 40°
		// gaps, and at progress 1 they join into a closed oval.
		float f = 20.0F - this.progress * 20.0F;
		for (int i = 0; i < 4; i++) {
			this.arcPath.addArc(this.arcRect, i * 90.0F + f, 90.0F - 2.0F * f);
		}
		canvas.drawPath(this.arcPath, this.strokePaint);
	}

	public final void startEaseInOut() {
		// Nothing here clears animating, so this starts the animation at most once unless another
		// caller resets the field.
		if (this.animating) {
			return;
		}
		this.animating = true;
		((AppLogger) AppContext.getInstance().logger).logInfo("startEaseInOutAnimation");
		Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.facesdk_stroke_frame);
		startAnimation(loadAnimation);
	}
}
