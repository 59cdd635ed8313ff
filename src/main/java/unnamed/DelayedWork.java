package unnamed;

/** Work held back until flush runs it; active while it is waiting. */
public final class DelayedWork {
    public final Runnable work;
    public boolean active;

    public DelayedWork(Runnable work) {
        this.work = work;
    }

    public final void flush() {
        work.run();
    }
}
