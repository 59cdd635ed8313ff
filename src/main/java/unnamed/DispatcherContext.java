package unnamed;

/** The lock that serializes the blocks a lifecycle observer launches. */
public interface DispatcherContext extends SuspendLock {
}
