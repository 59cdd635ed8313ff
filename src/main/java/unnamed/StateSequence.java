package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The state machine's worker: scheduled actions wait until execute runs them on its thread. */
public class StateSequence {
    public final ExecutorService worker = Executors.newSingleThreadExecutor();
    public final ArrayDeque<Runnable> scheduled = new ArrayDeque<>();

    public synchronized void schedule(Object action) {
        scheduled.add((Runnable) action);
    }

    public void enqueue(Runnable command) {
        worker.execute(command);
    }

    public synchronized void execute() {
        while (!scheduled.isEmpty()) {
            worker.execute(scheduled.poll());
        }
    }
}
