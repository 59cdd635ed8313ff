package unnamed;

import android.animation.AnimatorSet;

/**
 * A posted start, by kind: 13 and 14 start a capture screen's animator set, 19 runs a delayed task,
 * 24 hands a finished task to its completion listener, 26 hands a failed task's exception to its
 * failure listener.
 */
public final class DelayedStarter implements Runnable {
    public final Object owner;
    public final Object target;
    public final int kind;
    public final boolean flag;

    public DelayedStarter(Object owner, Object target, int kind, boolean flag) {
        this.owner = owner;
        this.target = target;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 13:
            case 14:
                ((AnimatorSet) target).start();
                return;
            case 19:
                ((DelayedTask) owner).run();
                return;
            case 24:
                ((CompletionListener) ((ExecutorTaskListener) owner).delegate).onComplete((Config) target);
                return;
            default:
                ((FailureListener) ((ExecutorTaskListener) owner).delegate).onFailure(((Config) target).getException());
        }
    }
}
