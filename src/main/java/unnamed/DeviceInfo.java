package unnamed;

import android.os.Build;

/** The device's type, as its model name gives it. */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getDeviceType() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }
}
