package unnamed;

import android.content.Intent;

/** A service call's status: the status code and an intent that resolves it, if any. */
public class IntentStatus {
    public final int versionCode;
    public final int code;
    public final Intent intent;

    public IntentStatus(int versionCode, int code, Intent intent) {
        this.versionCode = versionCode;
        this.code = code;
        this.intent = intent;
    }
}
