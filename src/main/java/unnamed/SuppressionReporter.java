/*
 * Error handler that prints an exception's stack trace and then any suppressed throwables recorded
 * for it in a weak-keyed map.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class SuppressionReporter extends RegulaUtils {
    public final Input suppressed = new Input(19);

    @Override
    public final void onError(Exception exception) {
        exception.printStackTrace();
        Input map = this.suppressed;
        ConcurrentHashMap entries = (ConcurrentHashMap) map.entries;
        ReferenceQueue queue = (ReferenceQueue) map.queue;
        // Drop entries whose keys have been garbage collected
        for (Reference reference = queue.poll(); reference != null; reference = queue.poll()) {
            entries.remove(reference);
        }
        // Looked up through a weak key for the exception; if no list is recorded, nothing more is
        // printed.
        List throwables = (List) entries.get(new WeakKey(exception));
        if (throwables == null) {
            return;
        }
        // Iterates under the list's own lock so that additions cannot interleave with printing.
        synchronized (throwables) {
            for (Throwable th : (List<Throwable>) throwables) {
                System.err.print("Suppressed: ");
                th.printStackTrace();
            }
        }
    }
}
