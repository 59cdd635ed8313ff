package unnamed;

/**
 * Shows a capture message once the layout has settled: the text in the main status line and the
 * colour on the document frame. Mode 0 is posted after a guideline change, 1 on the overlay.
 */
public final class ShowMessageRunnable implements Runnable {
    public final CaptureScreenFragment fragment;
    public final String text;
    public final int color;
    public final int mode;

    public ShowMessageRunnable(CaptureScreenFragment fragment, String text, int color, int mode) {
        this.fragment = fragment;
        this.text = text;
        this.color = color;
        this.mode = mode;
    }

    @Override
    public void run() {
        fragment.setMainStatus(text);
        fragment.setFrameColor(color);
    }
}
