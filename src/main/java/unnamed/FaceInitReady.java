package unnamed;

/** The face SDK is initialized. */
public final class FaceInitReady {
    public static final FaceInitReady INSTANCE = new FaceInitReady();
}
