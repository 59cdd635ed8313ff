package unnamed;

/** Work to run later on a handler. */
public final class ScheduledWork {
    public final Runnable work;

    public ScheduledWork(Runnable work) {
        this.work = work;
    }

    public static void perform(ScheduledWork scheduled) {
        scheduled.work.run();
    }
}
