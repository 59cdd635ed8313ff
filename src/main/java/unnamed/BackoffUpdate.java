/*
 * Runs against a SQLiteDatabase as a Mapper to store the time when a destination's events may next
 * be sent. It looks up the destination's transport_contexts row. If the row exists, it updates it;
 * if not, it inserts a new row that also carries the context's own columns. It always returns
 * null.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

/** Stores when events of a destination may next be sent (next_request_ms), adding the destination's row when it has none. */
public final class BackoffUpdate implements Mapper {
    public final long nextRequestMs;
    public final TransportContext context;

    public BackoffUpdate(long nextRequestMs, TransportContext context) {
        this.nextRequestMs = nextRequestMs;
        this.context = context;
    }

    @Override
    public Object apply(Object input) {
        SQLiteDatabase database = (SQLiteDatabase) input;
        ContentValues values = new ContentValues();
        values.put("next_request_ms", nextRequestMs);
        Long id = EventStore.getTransportContextId(database, context);
        if (id != null) {
            // On an existing row, only next_request_ms changes, and the row is matched by its _id.
            database.update("transport_contexts", values, "_id = ?", new String[]{String.valueOf(id)});
        } else {
            // A new row also takes backend_name, the priority mapped by PriorityMapping, and
            // extras as Base64 text with flags 0. Extras is left out when buffers is null.
            values.put("backend_name", context.skipCache);
            values.put("priority", PriorityMapping.toValue(context.registry));
            if (context.buffers != null) {
                values.put("extras", Base64.encodeToString(context.buffers, 0));
            }
            database.insert("transport_contexts", null, values);
        }
        return null;
    }
}
