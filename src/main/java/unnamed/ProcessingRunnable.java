/*
 * Captures the arguments of one CoreEngine.runProcessing call so it can be queued as a Runnable.
 * clearRequest, the callback and the task pass through unchanged to whichever thread runs it.
 */
package unnamed;

import com.ralnevio.documentreader.api.CoreEngine;

/** Runs a processing request on the core thread, where runProcessing does the work. */
public class ProcessingRunnable implements Runnable {
    public final CoreEngine engine;
    public final boolean clearRequest;
    public final ResultCallback3 callback;
    public final ProcessingTask task;

    public ProcessingRunnable(CoreEngine engine, boolean clearRequest, ResultCallback3 callback, ProcessingTask task) {
        this.engine = engine;
        this.clearRequest = clearRequest;
        this.callback = callback;
        this.task = task;
    }

    @Override
    public void run() {
        engine.runProcessing(clearRequest, callback, task);
    }
}
