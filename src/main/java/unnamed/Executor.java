package unnamed;

/**
 * Runs a task on the calling thread; an instance also serves as a lock object.
 */
public final class Executor implements java.util.concurrent.Executor {
    public final int kind;

    public Executor(int kind) {
        this.kind = kind;
    }

    @Override
    public final void execute(Runnable command) {
        command.run();
    }
}
