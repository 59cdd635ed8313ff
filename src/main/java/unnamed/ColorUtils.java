package unnamed;

/** Colour helpers. */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** The colour with this alpha (0..255). */
    public static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
    }
}
