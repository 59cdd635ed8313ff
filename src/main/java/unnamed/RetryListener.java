package unnamed;

import android.content.DialogInterface;

import com.ralnevio.documentreader.demo.ResultsActivityTabbed;

/** When a results dialog closes, the contact sales popup of the results screen is shown if due. */
public final class RetryListener implements DialogInterface.OnDismissListener {
    public final ResultsActivityTabbed activity;

    public RetryListener(ResultsActivityTabbed activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        new ContactSalesDismissListener(activity).onDismiss(dialog);
    }
}
