package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * What an activity result launcher starts and how its answer is read. kind 3 starts an
 * IntentSender request, kind 1 asks for the named permission; every other kind starts the given
 * Intent for a result.
 */
public final class ResultContract {
    public static final String ACTION_INTENT_SENDER_REQUEST = "androidx.activity.result.contract.action.INTENT_SENDER_REQUEST";
    public static final String EXTRA_SEND_INTENT_EXCEPTION = "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION";
    public final int kind;

    public ResultContract(int kind) {
        this.kind = kind;
    }

    public final Intent createIntent(Context context, Object input) {
        if (kind == 3) {
            return new Intent(ACTION_INTENT_SENDER_REQUEST);
        }
        if (kind == 1) {
            return new Intent("android.content.pm.action.REQUEST_PERMISSIONS")
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{(String) input});
        }
        return (Intent) input;
    }

    /** The result handed to the callback: the result code and data as one ResultHolder-like pair. */
    public final Object parseResult(int resultCode, Intent data) {
        return new ActivityCallback.Result(resultCode, data);
    }

    public final boolean isOk(int resultCode) {
        return resultCode == Activity.RESULT_OK;
    }
}
