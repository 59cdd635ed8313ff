package unnamed;

/** Tells whether a function is a suspend function. */
public interface SuspendAware {
    boolean isSuspend();
}
