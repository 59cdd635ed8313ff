package unnamed;

/** Told the size an image target wants, once known. */
public interface SizeReadyCallback {
    void onSizeReady(int width, int height);
}
