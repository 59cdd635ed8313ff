/*
 * Runs a WorkerWrapper through WorkerRunBlock inside runBlocking and checks where the work
 * executed and what state its workspec row holds afterwards. Each test seeds one row, run launches
 * on a separate thread and waits up to 10 s for the boolean result, and storedState reads the row
 * back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkerStoppedException;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.ExecutorsKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A worker's run, launched as a coroutine, runs its work on the worker's own dispatcher and stores
 * how it ended; a stop asks for another run, a failure does not.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkerRunTest {
    private static final String ID = "report-upload";
    private ExecutorService executor;
    private WorkDatabase database;

    @Before
    public void setUp() {
        // The thread name is what the first test checks to show the work ran on this executor.
        executor = Executors.newSingleThreadExecutor(r -> new Thread(r, "worker-dispatcher"));
        database = new WorkDatabase(RuntimeEnvironment.getApplication());
        ContentValues row = new ContentValues();
        row.put("id", ID);
        // Seeded as running (1) in WorkManager's state numbering; the wrapper must leave 2
        // succeeded, 3 failed or 0 enqueued.
        row.put("state", 1);
        database.sqlite().insert("workspec", null, row);
    }

    @After
    public void tearDown() {
        executor.shutdownNow();
    }

    /** Launched from a background thread, as WorkManager does: its database is kept off the main thread. */
    private Object run(Callable<Object> work) throws Exception {
        WorkerWrapper wrapper = new WorkerWrapper(ID, work, ExecutorsKt.from(executor), database);
        // runBlocking runs on the work-manager thread, not the test thread, and get gives up after
        // 10 s rather than hanging if the run never returns.
        FutureTask<Object> launch = new FutureTask<>(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> new WorkerRunBlock(wrapper, 1).invoke(scope, continuation)));
        new Thread(launch, "work-manager").start();
        return launch.get(10, TimeUnit.SECONDS);
    }

    /**
     * Asserts the seeded row still exists before reading its state, so a missing row fails the
     * test instead of yielding a default.
     */
    private int storedState() {
        try (Cursor cursor = database.sqlite().rawQuery("SELECT state FROM workspec WHERE id=?", new String[]{ID})) {
            assertTrue(cursor.moveToFirst());
            return cursor.getInt(0);
        }
    }

    @Test
    public void workRunsOnItsDispatcherAndIsStoredAsSucceeded() throws Exception {
        String[] ranOn = new String[1];

        Object again = run(() -> {
            ranOn[0] = Thread.currentThread().getName();
            return "uploaded";
        });

        assertTrue(ranOn[0], ranOn[0].startsWith("worker-dispatcher"));
        assertEquals(false, again);
        assertEquals(2, storedState());
    }

    @Test
    public void stoppedWorkIsEnqueuedAgain() throws Exception {
        Object again = run(() -> {
            throw new WorkerStoppedException(3);
        });

        // A stop returns true, asking for another run, and puts the row back to 0, enqueued.
        assertEquals(true, again);
        assertEquals(0, storedState());
    }

    @Test
    public void failedWorkIsStoredAsFailed() throws Exception {
        Object again = run(() -> {
            throw new IOException("server unreachable");
        });

        assertEquals(false, again);
        // An ordinary exception such as this IOException means no rerun, and the row ends at 3,
        // failed.
        assertEquals(3, storedState());
    }
}
