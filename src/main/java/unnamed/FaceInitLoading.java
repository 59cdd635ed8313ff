package unnamed;

/** The face SDK is initializing. */
public final class FaceInitLoading {
    public static final FaceInitLoading INSTANCE = new FaceInitLoading();
}
