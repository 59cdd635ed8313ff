package unnamed;

/** The face SDK could not initialize, for this error. */
public final class FaceInitError {
    public final Throwable error;

    public FaceInitError(Throwable error) {
        this.error = error;
    }
}
