/*
 * A Job that reports whether it is active and can be cancelled with a cause.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface CancellableJob extends Job {
    boolean isActive();

    void cancel(CancellationException cause);
}
