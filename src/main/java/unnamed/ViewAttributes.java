package unnamed;

import com.ralnevio.dr.fullauthrfid.R;

/**
 * The attributes the app's own views read: a notification text's blinking, and the dark and light
 * overlay colours of the face overlay style.
 */
public final class ViewAttributes {
    public static final int[] notificationTextView = {R.attr.showBlinkingAnimation};
    public static final int[] faceOverlayStyle = {R.attr.darkOverlayColor, R.attr.lightOverlayColor};
}
