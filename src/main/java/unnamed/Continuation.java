package unnamed;

/** A suspended call's caller: resumeWith hands it a value, or a SuspendFailure for an exception. */
public interface Continuation {
    ParentContext getContext();

    void resumeWith(Object result);
}
