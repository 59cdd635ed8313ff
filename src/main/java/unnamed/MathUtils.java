package unnamed;

/** Small numeric helpers. */
public final class MathUtils {
    private MathUtils() {}

    /** A hash map capacity that holds expectedSize entries without growing. */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) ((expectedSize / 0.75f) + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    /** The value fraction of the way from start to stop. */
    public static float lerp(float start, float fraction, float stop) {
        return start + (stop - start) * fraction;
    }
}
