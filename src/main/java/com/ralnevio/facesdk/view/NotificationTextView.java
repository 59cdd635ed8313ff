/*
 * Text view for status hints that fades a new non-empty hint in over 250 ms and hides itself at
 * once when the hint is cleared. Repeated calls with the same text are ignored. Both XML
 * constructors read a blinking flag from the theme attributes and pass it to
 * setShowBlinkingAnimation.
 */
package com.ralnevio.facesdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.DispatchRunnable;
import unnamed.ViewAttributes;

/**
 * Message TextView used to show FaceSDK related status messages to the user
 */
public final class NotificationTextView extends AppCompatTextView {

    /**
     * This starts empty rather than null, so a first call with an empty string returns early and
     * leaves visibility untouched.
     */
    public String hintText = "";

    public static final int DEFAULT_VALUE = 0;

    public NotificationTextView(Context context) {
        super(context);
    }

    public NotificationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index DEFAULT_VALUE (0) is the first attribute of ViewAttributes.notificationTextView,
        // and the array is recycled in finally even if reading throws.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, ViewAttributes.notificationTextView, 0, 0);
        try {
            boolean showBlinkingAnimation = attributes.getBoolean(DEFAULT_VALUE, false);
            setShowBlinkingAnimation(showBlinkingAnimation);
        } finally {
            attributes.recycle();
        }
    }

    public NotificationTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, ViewAttributes.notificationTextView, 0, 0);
        try {
            boolean showBlinkingAnimation = attributes.getBoolean(DEFAULT_VALUE, false);
            setShowBlinkingAnimation(showBlinkingAnimation);
        } finally {
            attributes.recycle();
        }
    }

    /**
     * Blinking animation is not supported; the value is ignored.
     *
     * @param showBlinkingAnimation value to animate text or not
     */
    public void setShowBlinkingAnimation(boolean showBlinkingAnimation) {
    }

    public void setHintText(String hintText) {
        // A stored null skips this early return, so setting null twice hides the view again.
        if (this.hintText != null && this.hintText.equals(hintText)) {
            return;
        }

        this.hintText = hintText;

        if (hintText == null || hintText.isEmpty()) {
            setAlpha(0);
            setVisibility(GONE);
        } else {
            // Only alpha is animated here, to 1 over 250 ms. This method does not restore VISIBLE
            // after an empty hint set GONE, and the end action gets this view and the new text.
            animate().withEndAction(new DispatchRunnable(29, this,
                    hintText)).alpha(1).setDuration(250).start();
        }
    }
}
