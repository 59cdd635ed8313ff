/*
 * Applies each ValueAnimator frame to one target fixed at construction. When a host activity is
 * given, the frame sets that window's brightness; otherwise kind picks a rotation matrix, a stroke
 * or progress frame's progress, or a sector view's frame rectangle. For kind 0 the float pair is
 * read as rotation axis components; for the other kinds it is an offset and a scale applied per 60
 * animator steps.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.RectF;
import android.opengl.Matrix;
import android.util.TypedValue;
import android.view.WindowManager;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final float offset;
    public final float scale;
    public final Object target;
    public final Activity host;

    /**
     * Host stays null here, so onAnimationUpdate dispatches on kind, and target must be of the
     * type that kind casts to.
     */
    public AnimatorUpdateHandler(Object obj, float f, float f2, int i) {
        this.kind = i;
        this.target = obj;
        this.offset = f;
        this.scale = f2;
        this.host = null;
    }

    /** Animates the screen brightness of host's window, whose attributes are target. */
    public AnimatorUpdateHandler(int i, WindowManager.LayoutParams attributes, Activity host) {
        this.kind = i;
        this.target = attributes;
        this.host = host;
        this.offset = 0.0f;
        this.scale = 0.0f;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int kind = this.kind;
        float scale = this.scale;
        float offset = this.offset;
        Object target = this.target;
        // A host takes priority over kind. The animator must yield Float values, and setAttributes
        // is what makes the window apply the changed brightness.
        if (host != null) {
            WindowManager.LayoutParams attributes = (WindowManager.LayoutParams) target;
            attributes.screenBrightness = (Float) animation.getAnimatedValue();
            host.getWindow().setAttributes(attributes);
            return;
        }
        switch (kind) {
            case 0: {
                float[] matrix = ((RotationState) target).rotationMatrix;
                // Writes a rotation by the animated angle in degrees about the axis (offset,
                // scale, 0) over the shared matrix.
                Matrix.setRotateM(matrix, 0, (Float) animation.getAnimatedValue(), offset, scale, 0.0f);
                return;
            }
            case 1: {
                StrokeFrameView strokeFrameView = (StrokeFrameView) target;
                // Maps an integer animator value to progress: with scale 2 and offset 0.5, value
                // 30 gives 2*30/60+0.5 = 1.5.
                strokeFrameView.progress = scale * ((Integer) animation.getAnimatedValue()).intValue() / 60.0F + offset;
                strokeFrameView.invalidate();
                return;
            }
            case 2: {
                ProgressFrameView frameView = (ProgressFrameView) target;
                frameView.progress = scale * ((Integer) animation.getAnimatedValue()).intValue() / 60.0f + offset;
                frameView.invalidate();
                return;
            }
            default: {
                SectorView sectorView = (SectorView) target;
                int intValue = (Integer) animation.getAnimatedValue();
                float oneDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, sectorView.getContext().getResources().getDisplayMetrics());
                float currentOffset = sectorView.offset;
                // Grows outerRect on each side by the animated term, plus the smaller of
                // offset*view offset and the view offset, less 1dp. For example, scale 6, value
                // 30, offset 0.5, view offset 10 and 1dp of 3 give 3 + 5 - 3 = 5.
                float inset = scale * intValue / 60.0f + (Math.min(offset * currentOffset, currentOffset) - oneDp);
                RectF rectF = sectorView.outerRect;
                sectorView.frameRect = new RectF(rectF.left - inset, rectF.top - inset, rectF.right + inset, rectF.bottom + inset);
                sectorView.invalidate();
                return;
            }
        }
    }
}
