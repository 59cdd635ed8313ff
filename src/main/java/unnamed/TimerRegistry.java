/*
 * Tracks work timers by WorkRunId in two maps guarded by one lock. stopTimer removes the id from
 * timers and, only when an entry was there, logs and removes its task as well.
 */
package unnamed;

import java.util.HashMap;

public final class TimerRegistry {
    public static final String TAG = RequestConfig.tagWithPrefix("WorkTimer");
    public final OwnerHolder scheduler;
    public final HashMap timers;
    public final HashMap timerTasks;
    /**
     * Every access to timers and timerTasks shown here is made under this lock, keeping the two
     * maps consistent.
     */
    public final Object lock;

    public TimerRegistry(OwnerHolder scheduler) {
        this.timers = new HashMap();
        this.timerTasks = new HashMap();
        this.lock = new Object();
        this.scheduler = scheduler;
    }

    public final void stopTimer(WorkRunId id) {
        synchronized(this.lock) {
            WorkTimerRunnable stoppedTask = (WorkTimerRunnable) this.timers.remove(id);
            if(stoppedTask != null) {
                RequestConfig.get().debug(TimerRegistry.TAG, "Stopping timer for " + id);
                this.timerTasks.remove(id);
            }
        }
    }
}
