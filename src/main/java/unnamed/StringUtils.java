/*
 * Thin wrappers over String tests and concatenation, plus a split on one literal delimiter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** String helpers of the settings and reader code. */
public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static boolean startsWith(String text, String prefix) {
        return text.startsWith(prefix);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        // With ignoreCase the suffix is compared as a region at the end of text; a longer suffix
        // gives a negative offset and false.
        return ignoreCase ? text.regionMatches(true, text.length() - suffix.length(), suffix, 0, suffix.length()) : text.endsWith(suffix);
    }

    public static boolean contains(String text, String part) {
        return text.contains(part);
    }

    public static boolean isBlank(String text) {
        return text.trim().isEmpty();
    }

    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }

    /** The parts of text between occurrences of the first delimiter, empty parts kept. */
    public static List split(String text, String[] delimiters) {
        String delimiter = delimiters[0];
        ArrayList parts = new ArrayList();
        int start = 0;
        int index;
        // An empty delimiter ends the loop at once, so the whole text comes back as one part.
        // Example: "a,,b" split on "," gives "a", "" and "b".
        while (!delimiter.isEmpty() && (index = text.indexOf(delimiter, start)) >= 0) {
            parts.add(text.substring(start, index));
            start = index + delimiter.length();
        }
        // The rest after the last delimiter is always added, so a trailing delimiter yields a
        // final empty part and the list is never empty.
        parts.add(text.substring(start));
        return parts;
    }
}
