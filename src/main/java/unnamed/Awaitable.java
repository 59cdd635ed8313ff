package unnamed;

/** A deferred value that a coroutine waits for. */
public interface Awaitable {
    /** The value when it is ready, else COROUTINE_SUSPENDED and the continuation gets it later. */
    Object await(Continuation continuation);
}
