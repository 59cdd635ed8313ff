package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/** What the device offers for face checks. */
public final class DeviceChecks {
    private DeviceChecks() {
    }

    /** A liveness check needs a front camera. */
    public static boolean isLivenessAvailable(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }
}
