package unnamed;

/** Checks image sizes: a size is valid when above 0, or Integer.MIN_VALUE (the original size). */
public final class DimensionUtils {
    public static boolean isValidDimensions(int width, int height) {
        return isValidDimension(width) && isValidDimension(height);
    }

    public static boolean isValidDimension(int size) {
        return size > 0 || size == Integer.MIN_VALUE;
    }
}
