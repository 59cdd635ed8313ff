package unnamed;

/** The outcome of a reader init step: whether the core came up, its info, and the failure if any. */
public final class ExecRunnableTask {
    public final int kind;
    public boolean connected;
    public Object payload;
    public Object extra;

    public ExecRunnableTask(int kind) {
        this.kind = kind;
    }
}
