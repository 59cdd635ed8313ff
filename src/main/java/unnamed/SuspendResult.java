/*
 * Wraps a call outcome; the static helpers work on the raw outcome, which is either a plain value
 * or a SuspendFailure.
 */
package unnamed;

import java.io.Serializable;

/** A boxed call result: a value, or a SuspendFailure. */
public final class SuspendResult implements Serializable {
    public final Object value;

    public SuspendResult(Object value) {
        this.value = value;
    }

    /**
     * Gives null for any value that is not a SuspendFailure, a wrapped SuspendResult included.
     */
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof SuspendFailure ? ((SuspendFailure) result).exception : null;
    }

    public static Object getOrThrow(Object result) {
        // A failure rethrows its exception; any other value is returned as it is.
        if (result instanceof SuspendFailure) {
            throw ContinuationUtils.sneakyThrow(((SuspendFailure) result).exception);
        }
        return result;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SuspendResult && java.util.Objects.equals(value, ((SuspendResult) other).value);
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        // A failure prints as its own text, so results read as Failure(...) or Success(...).
        return value instanceof SuspendFailure ? value.toString() : "Success(" + value + ")";
    }
}
