package unnamed;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's background work manager, one per process: its work database, settings and schedulers.
 * enqueue stores a request's work and tells the schedulers (SwitchedSupplier kind 9) on the
 * manager's own thread, as the database is not to be used on the main thread; its one scheduler
 * runs the work in this process.
 */
public class ProcessingHandler {
    private static ProcessingHandler instance;

    public final Context context;
    public final WorkConfiguration configuration = new WorkConfiguration();
    public final WorkDatabase workDatabase;
    public final List schedulers = new ArrayList();
    public final ExecutorService taskExecutor = Executors.newSingleThreadExecutor();

    public ProcessingHandler(Context context) {
        this.context = context;
        this.workDatabase = new WorkDatabase(context);
        schedulers.add(new InProcessScheduler(this));
    }

    public static synchronized ProcessingHandler get(Context context) {
        if (instance == null) {
            instance = new ProcessingHandler(context.getApplicationContext());
        }
        return instance;
    }

    public void enqueue(WorkRequest request) {
        taskExecutor.execute(() -> new SwitchedSupplier(9, new ContinuationRequest(this, Collections.singletonList(request))).invoke());
    }
}
