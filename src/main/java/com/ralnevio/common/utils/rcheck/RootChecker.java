package com.ralnevio.common.utils.rcheck;

import android.content.Context;
import android.os.Build;

import java.io.File;

/** Device integrity checks that the core asks for: root, the app's directory, emulator. */
public final class RootChecker {
    static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk", "/data/local/xbin/su", "/data/local/bin/su"};

    private RootChecker() {
    }

    public static boolean isRooted(Context context) {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** 1 when the app's files directory isn't the app's own private path (e.g. a cloned app). */
    public static int checkPath(String filesDir) {
        return filesDir.startsWith("/data/user/") || filesDir.startsWith("/data/data/") ? 0 : 1;
    }

    public static boolean isEmulator() {
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator") || model.contains("Emulator")
                || model.contains("Android SDK built for") || "goldfish".equals(Build.HARDWARE) || "ranchu".equals(Build.HARDWARE);
    }
}
