package unnamed;

import android.content.Intent;

/** The measurement service that runs upload requests, each under its start id. */
public interface UploadServiceHost {
    /** True when startId was the last request, so the service may stop. */
    boolean finishRequest(int startId);

    void completeWakefulIntent(Intent intent);
}
