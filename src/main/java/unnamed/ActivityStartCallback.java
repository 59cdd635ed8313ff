/*
 * Wraps one deferred step: when execute runs, the held activity starts the held intent for a
 * result with request code 2. A null intent makes execute do nothing.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiActivity;

public final class ActivityStartCallback extends ActivityCallback {
    public final Intent intent;
    public final GoogleApiActivity activity;

    public ActivityStartCallback(Intent intent2, GoogleApiActivity googleApiActivity) {
        this.intent = intent2;
        this.activity = googleApiActivity;
    }

    @Override
    public final void execute() {
        Intent intent2 = this.intent;
        if (intent2 != null) {
            // The result for this start comes back to the activity tagged with request code 2.
            this.activity.startActivityForResult(intent2, 2);
        }
    }
}
