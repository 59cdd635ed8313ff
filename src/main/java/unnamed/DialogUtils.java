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

    /**
     * The results' pop-ups: the verification statuses demo when it is due, then, once it closes (or at once), the
     * contact-sales pop-up that the listener shows when it is due.
     */
    public static void showPendingDialog(ResultsActivityTabbed activity, RetryListener listener) {
        if (!activity.isFinishing()) {
            ReaderUtils.showVerificationStatusesDemo(activity, listener);
        }
    }
}
