/*
 * Collects the ids of work specs in state 0 and hands one shared array of them to each scheduler
 * in the list, in list order.
 */
package unnamed;

import android.database.Cursor;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;

/** Hands the enqueued work specs (state 0) of the work database to every scheduler. */
public final class SchedulerDispatch {
    private SchedulerDispatch() {
    }

    public static void schedule(WorkConfiguration configuration, WorkDatabase database, List schedulers) {
        if (schedulers == null || schedulers.isEmpty()) {
            return;
        }
        ArrayList<String> ids = new ArrayList<>();
        Cursor cursor = database.m(SqlQuery.obtain(0, "SELECT id FROM workspec WHERE state=0"));
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        } finally {
            // Runs even when reading a row throws, so the cursor is released either way.
            cursor.close();
        }
        // No scheduler is called when no spec matches.
        if (ids.isEmpty()) {
            return;
        }
        String[] array = ids.toArray(new String[0]);
        for (Object scheduler : schedulers) {
            ((WorkScheduler) scheduler).schedule(array);
        }
    }
}
