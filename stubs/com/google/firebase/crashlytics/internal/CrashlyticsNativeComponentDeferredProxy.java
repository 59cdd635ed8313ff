// Stand-in for Crashlytics' NDK component proxy; there is no native crash component.
package com.google.firebase.crashlytics.internal;

import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Provider;

public class CrashlyticsNativeComponentDeferredProxy {
    public static void a(String sessionId, String generator, long startTime, StaticSessionData data, Provider provider) {
    }

    public static void b(CrashlyticsNativeComponentDeferredProxy proxy, Provider provider) {
    }
}
