/*
 * Executor whose kind chooses where each runnable runs. Kind 0 wraps the runnable in a
 * PriorityTaskRunnable and passes it to a wrapped executor. Kind 1 posts it to a JsScope's
 * handler. Kind 2 checks that a state machine's sequence is ready and enqueues the runnable there.
 * Any other kind posts it to a MainHandler. The target object must match the kind, or execute
 * fails its cast.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final int kind;
    public final Object target;

    public MainThreadExecutor(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public MainThreadExecutor() {
        // The no-argument form uses kind 3, which falls to the default branch and posts runnables
        // on the main looper.
        this.kind = 3;
        MainHandler handler = new MainHandler(Looper.getMainLooper());
        Looper.getMainLooper();
        this.target = handler;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable command) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((Executor) target).execute(new PriorityTaskRunnable(command, 1));
                return;
            case 1:
                ((Handler) ((JsScope) target).handler).post(command);
                return;
            case 2:
                StateSequence stateSequence = ((StateMachine) ((StateMachineHolder) target).machine).sequence;
                StateMachine.checkReady(stateSequence);
                stateSequence.enqueue(command);
                return;
            default:
                ((MainHandler) target).post(command);

        }
    }
}
