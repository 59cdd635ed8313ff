// Stand-in for Firebase Remote Config's parameter read hook; the listener is told nothing.
package com.google.firebase.remoteconfig.internal;

import unnamed.ParameterListener;

public class ConfigGetParameterHandler {
    public static void a(ParameterListener listener, String key, ConfigContainer container) {
    }
}
