package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/** The final state of a job that failed or was cancelled; handled is set once it was reported. */
public class CompletedExceptionally extends FailedState {
    public static final AtomicIntegerFieldUpdater<CompletedExceptionally> handled =
            AtomicIntegerFieldUpdater.newUpdater(CompletedExceptionally.class, "handledFlag");

    public volatile int handledFlag;

    public CompletedExceptionally(Throwable cause, boolean isHandled) {
        super(cause);
        this.handledFlag = isHandled ? 1 : 0;
    }

    public final boolean makeHandled() {
        return handled.compareAndSet(this, 0, 1);
    }
}
