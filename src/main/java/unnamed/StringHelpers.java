/*
 * Joins strings, either by plain concatenation or by appending two parts to a caller's builder and
 * returning its whole text.
 */
package unnamed;

/** Builds file names and URLs from parts. */
public final class StringHelpers {
    private StringHelpers() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String join(StringBuilder builder, String part, String suffix) {
        return builder.append(part).append(suffix).toString();
    }
}
