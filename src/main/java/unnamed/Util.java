package unnamed;

/** Image size checks; the same as DimensionUtils. */
public final class Util {
    public static boolean isValidDimensions(int width, int height) {
        return DimensionUtils.isValidDimensions(width, height);
    }
}
