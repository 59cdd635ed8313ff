// Stand-in for Firebase Remote Config's realtime connection, which is never opened.
package com.google.firebase.remoteconfig.internal;

import unnamed.Config;
import unnamed.DocReaderUtils;

public class ConfigRealtimeHttpClient {
    public static Object b(ConfigRealtimeHttpClient client, Config installationId, Config token, Config task) {
        return DocReaderUtils.completedTask(null);
    }
}
