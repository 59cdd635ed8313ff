/*
 * Starts a StringBuilder from two strings, or reads a string resource through a context.
 */
package unnamed;

import android.content.Context;

/**
 * String building helpers of the result lists.
 */
public final class StringHelper {
    /**
     * The builder is returned open, for callers to append more.
     */
    public static StringBuilder builderOf(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }
}
