// Stand-in for Crashlytics' core: reports, logs and keys are written to the local log only.
package com.google.firebase.crashlytics.internal.common;

import android.util.Log;

import java.util.Map;

public class CrashlyticsCore {
    private static final String TAG = "FirebaseCrashlytics";

    /** The background check for unsent reports: there are none. */
    public static Object b(CrashlyticsCore core) {
        return Boolean.FALSE;
    }

    public static void c(CrashlyticsCore core, Throwable throwable) {
        Log.w(TAG, "Non-fatal exception", throwable);
    }

    public static void d(CrashlyticsCore core, String message) {
        Log.d(TAG, message);
    }

    public static void h(CrashlyticsCore core, Map keys) {
        Log.d(TAG, "Custom keys: " + keys);
    }

    public static void i(CrashlyticsCore core, Throwable throwable, Map keys) {
        Log.w(TAG, "Non-fatal exception, keys: " + keys, throwable);
    }
}
