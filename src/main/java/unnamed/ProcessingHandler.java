package unnamed;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's background work manager, one per process: its work database, settings and schedulers.
 * enqueue stores a request's work and tells the schedulers (SwitchedSupplier kind 9).
 */
public class ProcessingHandler {
    private static ProcessingHandler instance;

    public final Context context;
    public final WorkConfiguration configuration = new WorkConfiguration();
    public final WorkDatabase workDatabase;
    public final List schedulers = new ArrayList();

    public ProcessingHandler(Context context) {
        this.context = context;
        this.workDatabase = new WorkDatabase(context);
    }

    public static synchronized ProcessingHandler get(Context context) {
        if (instance == null) {
            instance = new ProcessingHandler(context.getApplicationContext());
        }
        return instance;
    }

    public void enqueue(WorkRequest request) {
        new SwitchedSupplier(9, new ContinuationRequest(this, Collections.singletonList(request))).invoke();
    }
}
