/*
 * Subclasses supply the face and mask drawables and the start and stop of the animation. This
 * class sizes both drawables to the oval's rect and draws them, switching the animation with the
 * hold-still flag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Draws a face picture in a square around the face oval, with a mask over it while the face has to
 * be held still; the mask's own animation (drawable) and a fade (maskAlpha) run meanwhile.
 */
public abstract class FaceView extends View {
    public RectF ovalRect;
    public boolean holdStill;
    public AnimatedDrawable drawable;
    public int maskAlpha = 255;

    public FaceView(Context context) {
        super(context);
        // createAnimation runs inside this constructor, so an override must not rely on its own
        // class's field initializers having run yet.
        drawable = createAnimation(context);
    }

    public abstract AnimatedDrawable createAnimation(Context context);

    public abstract Drawable getFaceDrawable();

    public abstract Drawable getMaskDrawable();

    public abstract void startAnimation();

    public abstract void stopAnimation();

    public void setOvalRectF(RectF rect) {
        ovalRect = rect;
        invalidate();
    }

    public void setActive(boolean holdStill, RectF rect) {
        setAnimating(holdStill, rect);
    }

    /**
     * Both fields are set before the animation starts or stops, and invalidate comes last, so the
     * next draw sees the new state.
     */
    public void setAnimating(boolean holdStill, RectF rect) {
        this.holdStill = holdStill;
        ovalRect = rect;
        if (holdStill) {
            startAnimation();
        } else {
            stopAnimation();
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until an oval rect has been set by setOvalRectF or setAnimating.
        if (ovalRect == null) {
            return;
        }
        Drawable face = getFaceDrawable();
        // The casts truncate toward zero, so a left edge of 10.7 becomes 10.
        int l = (int) ovalRect.left, t = (int) ovalRect.top, r = (int) ovalRect.right, b = (int) ovalRect.bottom;
        if (face != null) {
            face.setBounds(l, t, r, b);
            face.draw(canvas);
        }
        if (holdStill) {
            // The drawable made by createAnimation wins; getMaskDrawable is asked only when it is
            // null.
            Drawable mask = drawable != null ? drawable : getMaskDrawable();
            if (mask != null) {
                mask.setBounds(l, t, r, b);
                // maskAlpha runs from 0 (invisible) to 255 (opaque), its starting value.
                mask.setAlpha(maskAlpha);
                mask.draw(canvas);
            }
        }
    }
}
