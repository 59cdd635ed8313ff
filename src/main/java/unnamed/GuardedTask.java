package unnamed;

/** A task run by a guard that catches what it throws. */
public interface GuardedTask {
    Object execute();
}
