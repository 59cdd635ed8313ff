package unnamed;

import android.view.View;

import com.ralnevio.documentreader.api.CaptureActivity3;

/**
 * Kind 0 watches the capture screen's overlay area: when it takes a new size after its first
 * layout (a split screen, a resized window), the UI fragment is rebuilt for the new bounds.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final CaptureActivity3 activity;

    public LayoutChangeListener(int kind, CaptureActivity3 activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        boolean firstLayout = oldRight == oldLeft && oldBottom == oldTop;
        if (firstLayout || (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop)) {
            return;
        }
        activity.cameraActive = false;
        view.post(new CaptureActivityTask(activity, 19));
    }
}
