package unnamed;

/** Told of the camera's focus while the capture screen runs. */
public interface CaptureEventListener {
    void onFocusChanged(boolean isFocused);
}
