package unnamed;

import android.content.DialogInterface;

import com.ralnevio.documentreader.demo.ResultsActivityTabbed;

/**
 * Dismissal of the statuses popup: the cached popup binding is dropped, so the next request opens
 * a new popup, and the wrapped listener is told.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final ResultsActivityTabbed activity;
    public final DialogInterface.OnDismissListener listener;

    public DismissListener(ResultsActivityTabbed activity, DialogInterface.OnDismissListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.resultsHolder = null;
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }
}
