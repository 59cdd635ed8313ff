/*
 * Adapts a channel to hasNext and next. hasNext receives through receiveCatching, and accept turns
 * the result into TRUE with the element stored, FALSE, or a thrown error. FAILED in next marks
 * that no element is stored.
 */
package unnamed;

/** Iterates a channel: hasNext suspends until an element arrives or the channel closes. */
public final class StateIterator {
    public final JobState channel;
    private Object next = JobStateConstants.FAILED;

    public StateIterator(JobState channel) {
        this.channel = channel;
    }

    /** TRUE with an element ready for next, FALSE once the channel closed, or COROUTINE_SUSPENDED. */
    public final Object hasNext(Continuation continuation) {
        // If the receive suspends, this continuation runs accept on the later result, so the
        // resumed caller gets the same answer as the direct path.
        Object received = channel.receiveCatching(new BaseContinuation(continuation) {
            @Override
            public Object invokeSuspend(Object result) {
                return accept(result);
            }
        });
        if (received == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return received;
        }
        return accept(received);
    }

    private Object accept(Object received) {
        if (received instanceof SuspendFailure) {
            // The failure's exception is rethrown unwrapped.
            throw ContinuationUtils.sneakyThrow(((SuspendFailure) received).exception);
        }
        if (received == JobStateConstants.CLOSED) {
            Throwable cause = channel.getValue();
            // A channel closed with a cause rethrows that cause, and a plain close ends the
            // iteration with FALSE.
            if (cause != null) {
                throw ContinuationUtils.sneakyThrow(cause);
            }
            return Boolean.FALSE;
        }
        next = received;
        return Boolean.TRUE;
    }

    public final Object next() {
        Object element = next;
        if (element == JobStateConstants.FAILED) {
            throw new IllegalStateException("'hasNext' should be called prior to 'next' invocation");
        }
        // This reset makes a second next without a new hasNext throw.
        next = JobStateConstants.FAILED;
        return element;
    }
}
