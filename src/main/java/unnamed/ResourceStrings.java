/*
 * Static helpers the rest of the code calls for text and errors: resource lookups through Context,
 * plain concatenations, number-to-text conversions, and exception builders. Of these, fail and
 * invokeMethod throw, while toError and unexpectedElement return the exception.
 */
package unnamed;

import android.content.Context;
import java.util.ArrayList;
import java.util.Iterator;

// String helpers: resource lookups and the small concatenations the code shares.
public final class ResourceStrings {
    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static String resolveString(Context context, int resId) {
        return context.getString(resId);
    }

    /** The label of a data group row: codes 101 to 121 are DG1 to DG21. */
    public static String labelFor(Object owner, int code) {
        // There is no range check: code 105 gives "DG5", and a code outside 101 to 121 still
        // yields a label, such as 100 giving "DG0".
        return "DG" + (code - 100);
    }

    public static String concat(String first, Object second) {
        return first + second;
    }

    public static String concat(String first, Object second, String third) {
        return first + second + third;
    }

    public static StringBuilder concatBuilder(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }

    public static StringBuilder joinBuilder(String first, String second) {
        return concatBuilder(first, second);
    }

    public static String join(String first, String second) {
        return first + second;
    }

    public static String format(String first, Object second, String third) {
        return first + second + third;
    }

    public static String format(int value, String prefix) {
        // The prefix comes first despite the argument order: format(7, "ID ") gives "ID 7".
        return prefix + value;
    }

    public static String prefixed(int value, String prefix) {
        return prefix + value;
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static String statusName(int status) {
        return String.valueOf(status);
    }

    public static String livenessName(int liveness) {
        return String.valueOf(liveness);
    }

    public static int toTypeCode(Object type) {
        // Throws ClassCastException when type is not a Number and NullPointerException on null;
        // intValue truncates fractions, so 2.9 gives 2.
        return ((Number) type).intValue();
    }

    /** An element where the collection was expected to hold none. */
    public static RuntimeException toError(Iterator it) {
        // Calls next() to name the element, so the iterator moves past it; an exhausted iterator
        // throws NoSuchElementException here instead.
        return new IllegalStateException("Unexpected element " + it.next());
    }

    public static RuntimeException unexpectedElement(Iterator it) {
        return toError(it);
    }

    /** A script object has no methods besides those it handles itself. */
    public static <T> T invokeMethod(Object target, Object name, Object scope, ArrayList params) {
        // Always throws, so no call returns a T; the message names the method, such as "open is
        // not a function".
        throw new IllegalStateException(name + " is not a function");
    }
}
