package unnamed;

import android.content.Context;
import android.os.Handler;

/** Executes {@link #run()} after a set delay. */
public abstract class DelayedTask {
    /** Main-looper handler shared by all instances, created on first use. */
    public static volatile MainLooperHandler handler;

    public final AppContext appContext;
    public final DelayedStarter runnable;
    /**
     * Wall-clock time of the last schedule, reset to 0 by cancel.
     */
    public volatile long scheduledAt;

    public DelayedTask( AppContext appContext) {
        ImageLoader.checkNotNull(appContext);

        this.appContext = appContext;
        this.runnable = new DelayedStarter(this, appContext, 19, false);
    }

    public abstract void run();

    /**
     * Cancels a pending execution of {@link #run()}.
     */
    public final void cancel() {
        scheduledAt = 0;
        getHandler().removeCallbacks(runnable);
    }

    /**
     * Cancels any pending execution, then posts this task to run after {@code delayInMs}.
     * A negative delay only cancels.
     *
     * @param delayInMs delay before running task in ms
     */
    public final void postDelayed(long delayInMs) {
        // Cancelling first leaves at most one pending run per task.
        cancel();

        if (delayInMs >= 0) {
            final AppContext containerController = this.appContext;
            final StatisticManagerFactory dataSlot = (StatisticManagerFactory) containerController.getDataSlot();
            // Throws NullPointerException at once if the data slot is null.
            dataSlot.getClass();
            this.scheduledAt = System.currentTimeMillis();

            // Handler.postDelayed returns false when the main looper is exiting. Then only a
            // warning is logged and scheduledAt stays set.
            if (!getHandler().postDelayed(runnable, delayInMs)) {
                final CollectionInterval collectionInterval = containerController.getLogger();
                collectionInterval.warnings.log(delayInMs, "Failed to schedule delayed post. time");
            }
        }
    }

    public final Handler getHandler() {
        // Double-checked locking, with the volatile field publishing the handler. The first
        // caller's context supplies the main looper for every instance.
        if (handler != null) return handler;
        synchronized (DelayedTask.class) {
            if (handler == null) {
                Context context = appContext.getContext();

                handler = new MainLooperHandler(context.getMainLooper(), 2);
            }
            return handler;
        }
    }
}
