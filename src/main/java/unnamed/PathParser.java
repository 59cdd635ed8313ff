/*
 * Turns backslashes into slashes. When asked to normalize, it also shortens the path by dropping
 * empty and "." parts and letting ".." cancel the part before it.
 */
package unnamed;

import java.util.ArrayDeque;

/** Turns a path string into its canonical form: one separator, and "." and ".." resolved when normalizing. */
public final class PathParser {
    public static String parse(String path, boolean normalize) {
        String unified = path.replace('\\', '/');
        if (!normalize) {
            return unified;
        }
        boolean absolute = unified.startsWith("/");
        ArrayDeque<String> parts = new ArrayDeque<>();
        for (String part : unified.split("/")) {
            if (part.isEmpty() || part.equals(".")) {
                continue;
            }
            // A ".." with nothing before it to cancel stays in a relative path but is dropped in
            // an absolute one: "a/../../b" gives "../b", while "/a/../../b" gives "/b".
            if (part.equals("..") && !parts.isEmpty() && !parts.peekLast().equals("..")) {
                parts.removeLast();
            } else if (!part.equals("..") || !absolute) {
                parts.addLast(part);
            }
        }
        String joined = String.join("/", parts);
        // An empty relative result becomes "." and an empty absolute one becomes "/".
        return absolute ? "/" + joined : (joined.isEmpty() ? "." : joined);
    }
}
