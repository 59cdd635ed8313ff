package unnamed;

/** Work run under a guard, giving a value. */
public interface GuardedOperation {
    Object execute();
}
