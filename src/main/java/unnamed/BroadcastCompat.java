/*
 * Static helpers that each make a single platform call. One enables identity sharing on broadcast
 * options. One returns a job scheduler limited to a fixed namespace. One sends a broadcast with no
 * receiver permission and with the given options bundle.
 */
package unnamed;

import android.app.BroadcastOptions;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class BroadcastCompat {
    public static BroadcastOptions setShareIdentity(BroadcastOptions options) {
        return options.setShareIdentityEnabled(true);
    }

    public static JobScheduler forNamespace(JobScheduler scheduler) {
        return scheduler.forNamespace("androidx.work.systemjobscheduler");
    }

    public static void sendBroadcastCompat(Context context, Intent intent, Bundle bundle) {
        context.sendBroadcast(intent, null, bundle);
    }
}
