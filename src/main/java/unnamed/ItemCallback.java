package unnamed;

import android.content.SharedPreferences;

import com.ralnevio.documentreader.demo.SettingsActivity;

/**
 * The settings screen's row callbacks: 1, 2, 3, 6 and 7 read a row's current value, 4 tells
 * whether the face mode row is enabled, 0 and 5 run after a face switch changed.
 */
public final class ItemCallback implements Action {
    public final SettingsActivity activity;
    public final int kind;

    public ItemCallback(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        SharedPreferences prefs = activity.prefs;
        switch (kind) {
            case 0: {
                // The face mode row's enabled state follows the face processing switch.
                RecyclerAdapter adapter = activity.binding.recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.notifyChanged(activity.faceProcessingModePosition);
                }
                return KotlinUnit.INSTANCE;
            }
            case 1:
                return prefs.getBoolean("autoDbUpdate", true);
            case 2:
                return prefs.getBoolean("doPlaySound", false);
            case 3:
                return prefs.getBoolean("vibrate", false);
            case 4:
                return ImageLoader.isDoFaceProcessing(prefs);
            case 5:
                // No other row depends on face matching.
                return KotlinUnit.INSTANCE;
            case 6:
                return prefs.getInt("cameraId", 0);
            default:
                return prefs.getBoolean("readRfid", false);
        }
    }
}
