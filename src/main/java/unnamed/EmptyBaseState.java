/*
 * A BaseState subclass that adds nothing to its parent.
 */
package unnamed;

public final class EmptyBaseState extends BaseState {
}
