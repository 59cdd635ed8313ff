package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

/**
 * The last step of LayoutUpdater, posted to the frame: draws the frame's outline in the message's colour
 * (none for the "none" frame), and cuts the preview mask to the frame, shifted by its offset.
 */
public final class PostLayoutTask implements Runnable {
    public final ReaderUiFragment host;
    public final FrameSize size;
    public final String mode;
    public final int color;
    public final boolean highlighted;

    public PostLayoutTask(ReaderUiFragment host, FrameSize size, String mode, int color, boolean highlighted) {
        this.host = host;
        this.size = size;
        this.mode = mode;
        this.color = color;
        this.highlighted = highlighted;
    }

    @Override
    public void run() {
        GradientDrawable frame = null;
        if (!mode.equals("none")) {
            frame = new GradientDrawable();
            frame.setCornerRadius(host.progressScale);
            frame.setStroke(((CaptureScreenFragment) host).frameThickness + (highlighted ? host.cornerStep : 0), color);
        }
        host.overlayFrameLayout.setBackground(frame);
        host.rectOffsetEnabled = true;
        Rect rect = host.getOverlayRect();
        if (rect == null) {
            return;
        }
        host.previewMask.setRect(rect);
        host.previewMask.invalidate();
    }
}
