package unnamed;

/** The capture frame's size in pixels, as KeyEventUtils.computeLayout works it out. */
public final class FrameSize {
    public final int width;
    public final int height;

    public FrameSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
