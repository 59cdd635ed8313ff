package unnamed;

/** Owner of a suspending call that a resumed continuation re-enters. */
public interface SuspendOwner {
    Object resume(Object unused, Continuation continuation);
}
