package unnamed;

/** Searches in arrays. */
public final class ArrayUtils {
    private ArrayUtils() {}

    /** The first index of element in array (compared with equals), or -1. */
    public static int indexOf(Object[] array, Object element) {
        for (int i = 0; i < array.length; i++) {
            if (element == null ? array[i] == null : element.equals(array[i])) {
                return i;
            }
        }
        return -1;
    }
}
