package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.RectF;
import android.view.View;

import com.ralnevio.facesdk.view.FaceAreaView;

/**
 * The end of a face overlay's move from startRect to endRect: the hole rests on endRect, the
 * sectors are placed around it when squareAfter is set, and the caller's listener hears of the end.
 */
public final class RectChangeAnimatorListener extends AnimatorListenerAdapter {
    public final FaceAreaView view;
    public final boolean squareAfter;
    public final RectF endRect;
    public final RectF startRect;
    public final CardFlipAnimatorListener listener;

    public RectChangeAnimatorListener(FaceAreaView view, boolean squareAfter, RectF endRect, RectF startRect, CardFlipAnimatorListener listener) {
        this.view = view;
        this.squareAfter = squareAfter;
        this.endRect = endRect;
        this.startRect = startRect;
        this.listener = listener;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        view.backgroundView.fitRect = endRect;
        if (squareAfter) {
            view.sectorView.setOvalRectF(endRect);
            for (SectorView sector : view.sectorViews) {
                sector.setOvalRectF(endRect);
                sector.setVisibility(View.VISIBLE);
            }
        }
        view.invalidate();
        if (listener != null) {
            listener.onAnimationEnd(animator);
        }
    }
}
