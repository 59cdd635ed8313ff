package unnamed;

import android.widget.TextView;

/**
 * Text auto-sizing of a TextView (API 27 and up): off, or uniform from 12 sp up to a maximum.
 */
public final class AutoSizeHelper {
    public static void disableAutoSize(TextView textView) {
        if (textView != null) {
            textView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
        }
    }

    public static void setUniformAutoSize(TextView textView, int maxSizeSp) {
        if (textView != null) {
            textView.setAutoSizeTextTypeUniformWithConfiguration(12, Math.max(13, maxSizeSp), 1, android.util.TypedValue.COMPLEX_UNIT_SP);
        }
    }
}
