package unnamed;

import android.app.job.JobScheduler;
import android.content.Context;

/** The job scheduler that background work is scheduled with. */
public final class JobSchedulers {
    /** The namespace of the work jobs, from API 34. */
    public static final String NAMESPACE = "androidx.work.systemjobscheduler";

    private JobSchedulers() {}

    public static JobScheduler forContext(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? scheduler.forNamespace(NAMESPACE) : scheduler;
    }
}
