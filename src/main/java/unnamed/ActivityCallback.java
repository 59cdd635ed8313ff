package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.ralnevio.documentreader.demo.presentation.ui.activity.MainActivity;

/**
 * A callback of an activity: run from a dialog button (execute), from an activity result
 * (onResult) or from a task's success (onSuccess).
 */
public class ActivityCallback implements DialogInterface.OnClickListener, ResultCallback, SuccessListener {
    public final MainActivity activity;

    /** An activity result: its code and data. */
    public static final class Result {
        public final int resultCode;
        public final Intent data;

        public Result(int resultCode, Intent data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    public ActivityCallback() {
        this.activity = null;
    }

    public ActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void execute() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            execute();
        } finally {
            dialog.dismiss();
        }
    }

    public void onResult(Object result) {
    }

    @Override
    public void onFinished(CallbackPayload payload) {
        onResult(payload);
    }

    @Override
    public android.os.IBinder asBinder() {
        return null;
    }

    /** The main screen keeps the app update info that its update check answered. */
    @Override
    public void onSuccess(Object value) {
        if (activity != null) {
            activity.updateInfo = (ActionIntents) value;
        }
    }
}
