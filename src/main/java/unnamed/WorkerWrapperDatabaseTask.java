package unnamed;

import android.content.ContentValues;

import java.util.concurrent.Callable;

/**
 * Database work of the worker wrapper. Kind 3 stores how a run ended as its work spec's state
 * (succeeded 2, failed 3, enqueued 0 again when stopped) and answers whether it must run again.
 */
public final class WorkerWrapperDatabaseTask implements Callable<Object> {
    public final int kind;
    public final Object first;
    public final Object second;

    public WorkerWrapperDatabaseTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object call() {
        WorkerResolution resolution = (WorkerResolution) first;
        WorkerWrapper wrapper = (WorkerWrapper) second;
        boolean again = resolution instanceof WorkerStopped;
        ContentValues values = new ContentValues();
        values.put("state", again ? 0 : resolution instanceof WorkerFailed ? 3 : 2);
        wrapper.database.sqlite().update("workspec", values, "id=?", new String[]{wrapper.id});
        return again;
    }
}
