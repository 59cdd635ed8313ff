package unnamed;

import android.view.RoundedCorner;
import android.view.WindowInsets;

/** The screen's rounded corner beside the capture screen's bottom buttons (API 31 and up). */
public final class RoundedCornerHelper {
    private RoundedCornerHelper() {
    }

    public static RoundedCorner getRoundedCorner(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_LEFT);
    }
}
