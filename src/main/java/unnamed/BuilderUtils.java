/*
 * Appends value, then suffix, and returns all the builder holds, earlier text included.
 */
package unnamed;

/**
 * Finishes a string being built.
 */
public final class BuilderUtils {
    public static String appendSuffix(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
