/*
 * In one database transaction, selects the ids of state-0 specs whose schedule_requested_at is -1
 * and stamps each with the current time, so a later run no longer picks them; once the transaction
 * has ended, one array of those ids goes to each scheduler.
 */
package unnamed;

import android.database.Cursor;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;

/** Hands the enqueued work specs that no scheduler has yet to every scheduler. */
public final class SchedulerRunner {
    public static void process(WorkConfiguration configuration, WorkDatabase database, List schedulers) {
        if (schedulers == null || schedulers.isEmpty()) {
            return;
        }
        ArrayList<String> ids = new ArrayList<>();
        database.beginTransaction();
        try {
            try (Cursor cursor = database.sqlite().rawQuery("SELECT id FROM workspec WHERE state=0 AND schedule_requested_at=-1", null)) {
                while (cursor.moveToNext()) {
                    ids.add(cursor.getString(0));
                }
            }
            for (String id : ids) {
                // Each id gets its own timestamp, so ids read together may get slightly different
                // times.
                database.sqlite().execSQL("UPDATE workspec SET schedule_requested_at=? WHERE id=?", new Object[]{System.currentTimeMillis(), id});
            }
            database.setTransactionSuccessful();
        } finally {
            // If an earlier step threw, setTransactionSuccessful never ran and the stamps are
            // rolled back here.
            database.endTransaction();
        }
        if (ids.isEmpty()) {
            return;
        }
        String[] workSpecIds = ids.toArray(new String[0]);
        for (Object scheduler : schedulers) {
            ((WorkScheduler) scheduler).schedule(workSpecIds);
        }
    }
}
