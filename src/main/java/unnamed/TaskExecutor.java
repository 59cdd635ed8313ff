package unnamed;

import java.util.concurrent.Executor;

/** Where the results of background tasks are delivered. */
public interface TaskExecutor extends Executor {
}
