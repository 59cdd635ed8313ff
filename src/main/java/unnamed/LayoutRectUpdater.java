/*
 * Layout-change listener that, for any kind other than 0, copies a capture fragment's overlay
 * rectangle into its preview mask and redraws it, then removes the fragment's touchHandler from
 * the overlay frame layout.
 */
package unnamed;

import android.view.View;

public final class LayoutRectUpdater implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutRectUpdater(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0:
                throw null;
            default:
                // Every kind but 0 lands here, and target must then be a CaptureScreenFragment or
                // the cast throws ClassCastException.
                CaptureScreenFragment captureScreenFragment = (CaptureScreenFragment) this.target;
                captureScreenFragment.previewMask.setRect(captureScreenFragment.getOverlayRect());
                captureScreenFragment.previewMask.invalidate();
                captureScreenFragment.overlayFrameLayout.removeOnLayoutChangeListener(captureScreenFragment.touchHandler);
                break;
        }
    }
}
