package unnamed;

import android.os.SystemClock;

/** A deferred call to the measurement service; timestamp is when it was made. */
public abstract class BaseTask implements Runnable {
    public final long timestamp;
    public final long elapsedRealtime;
    public final boolean catchErrors;
    public final Object owner;

    public BaseTask(Object owner, boolean catchErrors) {
        this.owner = owner;
        this.timestamp = System.currentTimeMillis();
        this.elapsedRealtime = SystemClock.elapsedRealtime();
        this.catchErrors = catchErrors;
    }

    public abstract void execute();

    /** Run when execute failed, so a waiting caller still gets its (empty) answer. */
    public void cancel() {
    }

    @Override
    public void run() {
        try {
            execute();
        } catch (Exception e) {
            cancel();
            if (!catchErrors) {
                throw e;
            }
        }
    }
}
