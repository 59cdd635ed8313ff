/*
 * Wraps a list of log requests as one payload whose equality and hash both come from that list, so
 * two batches holding equal lists compare equal and hash alike.
 */
package unnamed;

import java.util.ArrayList;

public final class BatchedLogRequest extends LogRequest implements RequestPayload {
    public final ArrayList logRequests;

    public BatchedLogRequest(final ArrayList logRequests) {
        super();
        // The caller's list itself is stored, so later changes to it show up in equals, hashCode
        // and toString.
        this.logRequests = logRequests;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LogRequest) {
            final ArrayList logRequests = ((BatchedLogRequest) (LogRequest) o).logRequests;
            return this.logRequests.equals(logRequests);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The XOR with a fixed constant keeps the hash a function of the list alone; an empty list
        // hashes to 1, giving 1 ^ 0xF4243.
        return this.logRequests.hashCode() ^ 0xF4243;
    }

    @Override
    public final String toString() {
        return "BatchedLogRequest{logRequests=" + this.logRequests + "}";
    }
}
