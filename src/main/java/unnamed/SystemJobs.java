/*
 * Lists and cancels jobs through the platform JobScheduler, logging any throw from the scheduler
 * instead of passing it on.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** The jobs that this app has pending with the system job scheduler. */
public final class SystemJobs {
    private static final String TAG = "SystemJobScheduler";

    private SystemJobs() {}

    /** This app's pending jobs, or null when the scheduler cannot list them. */
    public static ArrayList getPendingJobs(Context context, JobScheduler scheduler) {
        List<JobInfo> all;
        try {
            // A throw here is logged and treated as a null list, so callers get null in both
            // cases.
            all = scheduler.getAllPendingJobs();
        } catch (Throwable e) {
            Log.e(TAG, "getAllPendingJobs() is not reliable on this device.", e);
            all = null;
        }
        if (all == null) {
            return null;
        }
        ArrayList<JobInfo> jobs = new ArrayList<>(all.size());
        for (JobInfo job : all) {
            ComponentName service = job.getService();
            // Only jobs whose service belongs to this package are kept; jobs without a service
            // component are dropped.
            if (service != null && context.getPackageName().equals(service.getPackageName())) {
                jobs.add(job);
            }
        }
        return jobs;
    }

    public static void cancelJob(JobScheduler scheduler, int id) {
        try {
            // A failed cancel is logged and swallowed, so the caller cannot tell it from a
            // success.
            scheduler.cancel(id);
        } catch (Throwable e) {
            Log.e(TAG, "Exception while trying to cancel job (" + id + ")", e);
        }
    }
}
