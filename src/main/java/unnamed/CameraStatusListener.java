package unnamed;

/** Told when the camera preview is ready. */
public interface CameraStatusListener {
    void onPreviewReady(boolean ready);
}
