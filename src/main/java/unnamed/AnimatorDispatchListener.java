/*
 * Routes one animator's lifecycle callbacks to different owners, chosen by the integer kind. The
 * two untyped fields are cast per kind, so the objects passed must match the kind or the casts
 * throw ClassCastException. Kind 2 pairs start and end to keep a scene's list of running animators
 * current. Kind 3 forwards start, end and cancel to a callback object. The other kinds act only on
 * end.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.ralnevio.documentreader.api.MdlReadActivity;
import com.ralnevio.documentreader.api.RfidActivity;
import com.ralnevio.facesdk.view.FaceAreaView;

public final class AnimatorDispatchListener extends AnimatorListenerAdapter {
    // Selects which owner's animation callbacks this listener forwards to.
    public final int kind;
    /**
     * Holds the object that gets notified or updated; its type depends on kind.
     */
    public final Object payload;
    public final Object target;

    /**
     * Stores obj as payload and view as target, the reverse of the argument order in the
     * three-argument constructor below.
     */
    public AnimatorDispatchListener(Object obj, View view, int kind) {
        this.kind = kind;
        this.payload = obj;
        this.target = view;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        int kind = this.kind;
        Object obj = this.payload;
        Object obj2 = this.target;
        // In kinds 0 and 1 the target is the screen that owns the animation and the payload is the
        // loop task to start after the intro ends.
        switch (kind) {
            case 0:
                super.onAnimationEnd(animator);
                ReaderLogger readerLogger = (ReaderLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger;
                readerLogger.logInfo("runInitAnimation end");
                // While the chip read has started, the loop animation is not started after the
                // intro ends.
                if (((MdlReadActivity) obj2).isChipReadStarted) {
                    return;
                }
                ((ReaderLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("runInitAnimation onAnimationEnd -> runLoopAnimation.run(");
                ((LoopAnimationTask) obj).run();
                return;
            case 1:
                super.onAnimationEnd(animator);
                // Same rule as case 0: while connecting, the loop task is not started.
                if (((RfidActivity) obj2).isConnecting) {
                    return;
                }
                ((LoopAnimationTask) obj).run();
                return;
            case 2:
                ((RunningAnimatorMap) obj).remove(animator);
                ((SceneTransition) obj2).currentAnimators.remove(animator);
                return;
            case 3:
                ((AnimationCallback) obj).onEnd();
                return;
            case 4:
                ((ProgressAnimation) obj).progressTarget.setProgress(1.0f);
                ViewAnimationDispatcher.dispatchEnd((View) obj2);
                return;
            // Every kind other than 0 to 4 lands here.
            default:
                super.onAnimationEnd(animator);
                FaceAreaView faceAreaView = (FaceAreaView) obj2;
                faceAreaView.stopHoldAnimation();
                faceAreaView.topOverlayView.setVisibility(View.GONE);
                ((CardFlipAnimatorListener) obj).onAnimationEnd(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 2:
                ((SceneTransition) this.target).currentAnimators.add(animator);
                return;
            case 3:
                ((AnimationCallback) this.payload).onStart();
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        // For kind 3, Animator.cancel reports cancel and then end, so the callback gets onCancel
        // and then onEnd.
        if (this.kind != 3) {
            super.onAnimationCancel(animator);
        } else {
            ((AnimationCallback) this.payload).onCancel();
        }
    }

    /**
     * Here obj becomes the target and obj2 the payload.
     */
    public AnimatorDispatchListener(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.target = obj;
        this.payload = obj2;
    }
}
