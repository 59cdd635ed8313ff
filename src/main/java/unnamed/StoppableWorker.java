package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** A background worker that can be stopped; -256 means no stop reason yet. */
public abstract class StoppableWorker {
    public final AtomicInteger stopReason = new AtomicInteger(-256);
}
