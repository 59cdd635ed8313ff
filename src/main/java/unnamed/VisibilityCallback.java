/*
 * Finishes a LoadingIndicatorView change when a drawable animation ends, chosen by a mode fixed at
 * construction. Mode 0 leaves indeterminate mode and applies storedProgress. Any other mode
 * applies targetVisibility unless visibilityOverridden is set.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class VisibilityCallback extends DrawableAnimationCallback {
    public final int mode;
    public final LoadingIndicatorView progressView;

    public VisibilityCallback(LoadingIndicatorView progressView, int i) {
        this.mode = i;
        this.progressView = progressView;
    }

    @Override
    public final void onAnimationEnd(Drawable errorDrawable) {
        int i = this.mode;
        LoadingIndicatorView progressView = this.progressView;
        switch (i) {
            case 0:
                progressView.setIndeterminate(false);
                // storedProgress is read when the animation ends, not when the callback was
                // created.
                progressView.setProgressValue(progressView.storedProgress);
                return;
            default:
                if (!progressView.visibilityOverridden) {
                    progressView.setVisibility(progressView.targetVisibility);
                    return;
                }
                return;
        }
    }
}
