/*
 * Reads the saved preview width and height from SharedPreferences, returning null when a key is
 * absent so callers can tell unset from stored.
 */
package unnamed;

import android.content.SharedPreferences;

/** The preview size saved in the settings; null when none is saved. */
public final class CameraPreferences {
    static final String PREVIEW_WIDTH = "cameraPreviewWidth";
    static final String PREVIEW_HEIGHT = "cameraPreviewHeight";

    private CameraPreferences() {
    }

    public static Integer getPreviewWidth(SharedPreferences preferences) {
        // The 0 default is not reached after contains succeeds; a stored 0 comes back as 0.
        return preferences.contains(PREVIEW_WIDTH) ? preferences.getInt(PREVIEW_WIDTH, 0) : null;
    }

    public static Integer getPreviewHeight(SharedPreferences preferences) {
        return preferences.contains(PREVIEW_HEIGHT) ? preferences.getInt(PREVIEW_HEIGHT, 0) : null;
    }
}
