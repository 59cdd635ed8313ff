package unnamed;

/**
 * A continuation that runs when a task finishes and returns the next value. Implementations name
 * their one method differently; each default hands on to the next name.
 */
public interface Listener {
    default Object execute(Config task) {
        return handle(task);
    }

    default Object handle(Config task) {
        return fetchConfig(task);
    }

    default Object fetchConfig(Config task) {
        return execute(task);
    }
}
