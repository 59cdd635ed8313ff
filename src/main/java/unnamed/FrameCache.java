package unnamed;

/** The last camera frame sent for liveness, kept for the error result's image. */
public final class FrameCache {
    public static byte[] lastFrame;

    private FrameCache() {
    }
}
