/*
 * Keeps one WorkDatabase reference; the int only decides whether getClass() runs first, which
 * throws NullPointerException for a null database.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public final class WorkDatabaseHolder {
    public final WorkDatabase database;

    public WorkDatabaseHolder(WorkDatabase workDatabase, int i) {
        switch (i) {
            case 1:
                // Case 1 stores the argument without any null check.
                this.database = workDatabase;
                return;
            default:
                workDatabase.getClass();
                this.database = workDatabase;
                return;
        }
    }
}
