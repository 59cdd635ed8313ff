package unnamed;

import android.content.SharedPreferences;

/** Reads the settings that the results screen checks. */
public final class PreferenceUtils {
    public static boolean isShowMetadata(SharedPreferences preferences) {
        return DocReaderUtils.shouldShowMetadata(preferences);
    }
}
