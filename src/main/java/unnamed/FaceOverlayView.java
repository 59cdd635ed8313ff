package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.animation.ValueAnimator;

/**
 * The glowing oval shown around the face while it has to be held still; its drawable fades in and
 * out with showAnimator and hideAnimator.
 */
public class FaceOverlayView extends BaseRectView {
    public GradientDrawable overlayDrawable;
    public ValueAnimator showAnimator;
    public ValueAnimator hideAnimator;

    public FaceOverlayView(Context context) {
        super(context);
    }

    @Override
    public void init() {
        overlayDrawable = new GradientDrawable();
        overlayDrawable.setShape(GradientDrawable.OVAL);
        overlayDrawable.setStroke((int) (4 * getResources().getDisplayMetrics().density), Color.parseColor("#7E57C5"));
        overlayDrawable.setAlpha(0);
    }

    public void setOvalRectF(RectF rect) {
        rectF = rect;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rectF != null) {
            overlayDrawable.setBounds((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
            overlayDrawable.draw(canvas);
        }
    }
}
