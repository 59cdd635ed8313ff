package unnamed;

import android.view.View;

/**
 * View helpers of the capture screens.
 */
public final class ViewUtils {
    public static void attachStateListeners(View... views) {
        RegulaUtils.attachStateListeners(views);
    }
}
