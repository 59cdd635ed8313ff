package unnamed;

/** Hands a list diff's outcome (kind 5) back to its differ on the differ's result thread. */
public final class ResultRunnable implements Runnable {
    public final Object source;
    public final Object result;
    public final int kind;
    public final boolean flag;

    public ResultRunnable(Object source, Object result, int kind, boolean flag) {
        this.source = source;
        this.result = result;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        MultiTaskRunnable2 task = (MultiTaskRunnable2) source;
        ((ListDiffer) task.owner).latchList(task.index, (java.util.ArrayList) task.second, (DiffOutcome) result);
    }
}
