/*
 * Carries the exception of a failed call as a value, so it can travel where a result is expected;
 * callers tell it apart with instanceof.
 */
package unnamed;

import java.io.Serializable;

/** A failed result handed to Continuation.resumeWith. */
public final class SuspendFailure implements Serializable {
    public final Throwable exception;

    public SuspendFailure(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public boolean equals(Object other) {
        // Two failures are equal when their exceptions are equal, null matching null.
        return other instanceof SuspendFailure && java.util.Objects.equals(exception, ((SuspendFailure) other).exception);
    }

    @Override
    public int hashCode() {
        return exception.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(" + exception + ")";
    }
}
