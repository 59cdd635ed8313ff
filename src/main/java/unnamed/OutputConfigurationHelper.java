package unnamed;

import android.hardware.camera2.params.OutputConfiguration;
import android.os.LocaleList;
import android.view.Surface;

/** Platform calls kept apart: camera output configurations and locale list comparison. */
public final class OutputConfigurationHelper {
    private OutputConfigurationHelper() {
    }

    /** OutputConfiguration needs API 24; there is nothing to load before it. */
    public static void ensureLoaded() {
    }

    public static OutputConfiguration createConfiguration(Surface surface) {
        return new OutputConfiguration(surface);
    }

    public static boolean localesEqual(LocaleList a, LocaleList b) {
        return a.equals(b);
    }
}
