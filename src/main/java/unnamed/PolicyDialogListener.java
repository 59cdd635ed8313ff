package unnamed;

import android.content.DialogInterface;

import com.ralnevio.documentreader.demo.ResultsActivityTabbed;

/**
 * The buttons of the anonymous report consent: allowing (kind 1) stores the consent and sends
 * the report, denying (kind 0) only closes the dialog.
 */
public final class PolicyDialogListener implements DialogInterface.OnClickListener {
    public final ResultsActivityTabbed activity;
    public final int kind;

    public PolicyDialogListener(ResultsActivityTabbed activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (kind == 1) {
            activity.preferences.edit().putBoolean("consentSendingUnknownDocs", true).apply();
            activity.runBackgroundTask();
        }
    }
}
