package unnamed;

/** Screen orientations: 0 portrait, 1 landscape left, 2 landscape right, 3 upside down. */
public final class RotationUtils {
    static final int[] DEGREES = {0, 90, -90, 180};

    private RotationUtils() {
    }

    public static int toDegrees(int orientation) {
        return orientation >= 0 && orientation < DEGREES.length ? DEGREES[orientation] : 0;
    }
}
