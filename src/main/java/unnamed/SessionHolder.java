package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/** The running work jobs by work spec id, and the listeners told when one ends. */
public final class SessionHolder {
    public static final String TAG = RequestConfig.tagWithPrefix("Processor");
    public final Object lock = new Object();
    public final ArrayList listeners = new ArrayList();
    private final HashMap<String, Object> jobs = new HashMap<>();

    public final Object getJob(String workSpecId) {
        return jobs.get(workSpecId);
    }

    public final Object removeJob(String workSpecId) {
        return jobs.remove(workSpecId);
    }

    public final void putJob(String workSpecId, Object job) {
        jobs.put(workSpecId, job);
    }
}
