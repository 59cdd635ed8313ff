package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import androidx.work.impl.WorkDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.ExecutorsKt;

/**
 * The work manager's scheduler that runs enqueued work in this process as soon as it is scheduled:
 * on the manager's thread it marks the work running (state 1), makes its worker from the stored
 * class name and input, and runs it through the worker wrapper (WorkerWrapper, WorkerRunBlock), which runs the worker
 * on the workers' own threads and stores how it ended.
 */
public final class InProcessScheduler implements WorkScheduler {
    public final ProcessingHandler workManager;
    public final ExecutorService workerExecutor = Executors.newCachedThreadPool();

    public InProcessScheduler(ProcessingHandler workManager) {
        this.workManager = workManager;
    }

    /** Work is taken up only when it is scheduled, so there is nothing held back to let go of. */
    @Override
    public void notifyWorkSpecId(String workSpecId) {
    }

    @Override
    public void schedule(String... workSpecIds) {
        for (String id : workSpecIds) {
            workManager.taskExecutor.execute(() -> run(id));
        }
    }

    /** Runs one enqueued work spec; one that already runs or ended is left alone. */
    public void run(String id) {
        WorkDatabase database = workManager.workDatabase;
        WorkState workSpec;
        try (Cursor cursor = database.sqlite().rawQuery("SELECT worker_class_name, input FROM workspec WHERE id=? AND state=0", new String[]{id})) {
            if (!cursor.moveToFirst()) {
                return;
            }
            workSpec = new WorkState(id, cursor.getString(0));
            if (!cursor.isNull(1)) {
                workSpec.inputData = JsonUtils.deserialize(cursor.getBlob(1));
            }
        }
        ContentValues state = new ContentValues();
        state.put("state", 1);
        database.sqlite().update("workspec", state, "id=?", new String[]{id});
        try {
            StoppableWorker worker = (StoppableWorker) Class.forName(workSpec.workerClassName)
                    .getConstructor(Context.class, WorkContext.class)
                    .newInstance(workManager.context, new WorkContext(workManager.configuration, workSpec));
            WorkerWrapper wrapper = new WorkerWrapper(id, worker::doWork, ExecutorsKt.from(workerExecutor), database);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new WorkerRunBlock(wrapper, 1).invoke(scope, continuation));
        } catch (ReflectiveOperationException | InterruptedException e) {
            Log.e("WM-InProcessScheduler", "Could not run work " + id, e);
            state.put("state", 3);
            database.sqlite().update("workspec", state, "id=?", new String[]{id});
        }
    }
}
