package unnamed;

import java.util.concurrent.Future;

/** A running piece of background work: its future gives whether it must be rescheduled. */
public class WorkResult {
    public final Future future;

    public WorkResult(Future future) {
        this.future = future;
    }
}
