package unnamed;

import java.util.concurrent.Future;

/** Run when a coroutine is cancelled: kind 1 cancels the future it waits on. */
public class InvokeHandler {
    public final int kind;
    public final Object target;

    public InvokeHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void invoke(Throwable cause) {
        if (target instanceof Future) {
            ((Future) target).cancel(false);
        }
    }
}
