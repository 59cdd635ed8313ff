/*
 * Tests a prefix or suffix, case-sensitively through String's own methods or, with ignoreCase,
 * through a region comparison.
 */
package unnamed;

/** Prefix and suffix tests, optionally ignoring case. */
public final class StringChecks {
    private StringChecks() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return ignoreCase ? text.regionMatches(true, 0, prefix, 0, prefix.length()) : text.startsWith(prefix);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        // A suffix longer than text gives a negative start offset, for which regionMatches returns
        // false.
        return ignoreCase ? text.regionMatches(true, text.length() - suffix.length(), suffix, 0, suffix.length()) : text.endsWith(suffix);
    }
}
