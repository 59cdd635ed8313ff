package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A liveness session that was started, kept so its results are shown once. */
public class SessionRecord {
    public static final List<SessionRecord> list = new ArrayList<>();

    public final String id;
    public boolean active = true;
    public boolean done = true;

    public SessionRecord(String id) {
        this.id = id;
    }

    /** The record of the session with this id, or null. */
    public static SessionRecord find(String id) {
        synchronized (list) {
            for (SessionRecord record : list) {
                if (record.id != null && record.id.equals(id)) {
                    return record;
                }
            }
        }
        return null;
    }
}
