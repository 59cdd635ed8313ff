package unnamed;

/** Base of the states of a view's saved state. */
public abstract class BaseState {
}
