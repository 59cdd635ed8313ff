package unnamed;

import com.ralnevio.documentreader.demo.ResultsActivityTabbed;

import java.util.HashMap;

/** Helpers of the results screen's dialogs and the face service requests. */
public final class DialogUtils {
    private DialogUtils() {
    }

    /** The headers every face service request starts with; callers add their own. */
    public static HashMap createHeaders() {
        return new HashMap();
    }

    /** Shows the popup that waits for the results: the listener decides whether it is due. */
    public static void showPendingDialog(ResultsActivityTabbed activity, RetryListener listener) {
        if (!activity.isFinishing()) {
            listener.onDismiss(null);
        }
    }
}
