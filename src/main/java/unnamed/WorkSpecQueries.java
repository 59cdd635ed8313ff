/*
 * Holds the work database and one reusable statement. The statement sets schedule_requested_at to
 * -1 for every spec whose state isn't 2, 3 or 5.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

/** The queries of WorkManager's work spec table. */
public final class WorkSpecQueries {
    public final WorkDatabase database;
    public final SharedStatement resetStatement;

    public WorkSpecQueries(WorkDatabase database) {
        this.database = database;
        this.resetStatement = new SharedStatement(database, "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)");
    }
}
