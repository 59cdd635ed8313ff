/*
 * Marker interface that extends Provider2 and adds no members of its own.
 */
package unnamed;

public interface ObjectProvider extends Provider2 {
}
