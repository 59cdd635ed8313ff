package unnamed;

/**
 * Starts a face frame's ease-in-out animation (kind 7), a while after the frame appeared.
 */
public final class SelectorRunnable implements Runnable {
    public final int kind;
    public final StrokeFrameView frameView;

    public SelectorRunnable(int kind, StrokeFrameView frameView) {
        this.kind = kind;
        this.frameView = frameView;
    }

    @Override
    public final void run() {
        frameView.startEaseInOut();
    }
}
