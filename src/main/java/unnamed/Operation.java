/*
 * Single-method contract that takes an object and a ContextKey and returns a Result.
 */
package unnamed;

public interface Operation {
    Result invoke(Object obj, ContextKey contextKey);
}
