package unnamed;

/** Colour helpers. */
public final class ColorMath {
    private ColorMath() {
    }

    /** The colour with this alpha (0..255). */
    public static int clampColor(int color, int alpha) {
        return ColorUtils.withAlpha(color, alpha);
    }
}
