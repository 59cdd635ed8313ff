package unnamed;

/**
 * An animation of a frame's progress; at its end the frame shows full progress.
 */
public final class ProgressAnimation {
    public final ProgressFrameView progressTarget;

    public ProgressAnimation(ProgressFrameView progressTarget) {
        this.progressTarget = progressTarget;
    }
}
