package unnamed;

/**
 * An action on a view that a callback stands for.
 */
public interface ViewCommand {
}
