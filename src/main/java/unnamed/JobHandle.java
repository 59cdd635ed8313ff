package unnamed;

/** The channel side of a producer coroutine. */
public interface JobHandle {
    /** The next element, or JobStateConstants.FAILED when there is none now. */
    Object getResult();

    /** Sends element without suspending; JobStateConstants.FAILED when it cannot be taken now. */
    Object tryResult(Object element);

    default Object offer(Object element) {
        return tryResult(element);
    }

    /** Registers handler to run once when the channel closes. */
    Object invokeFunction(Function handler);

    StateIterator iterator();

    /** Sends element, suspending while the channel is full. */
    Object resumeWith(BaseContinuation continuation, Object element);
}
