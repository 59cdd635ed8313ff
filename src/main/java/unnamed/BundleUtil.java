package unnamed;

/** Text helpers of the settings. */
public final class BundleUtil {
    private BundleUtil() {
    }

    /** The text without its first prefixLength and last suffixLength characters. */
    public static String substring(String text, int prefixLength, int suffixLength) {
        return text.substring(prefixLength, text.length() - suffixLength);
    }
}
