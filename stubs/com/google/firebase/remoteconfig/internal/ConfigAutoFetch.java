// Stand-in for Firebase Remote Config's realtime auto-fetch: no update arrives.
package com.google.firebase.remoteconfig.internal;

import unnamed.Config;
import unnamed.DocReaderUtils;

public class ConfigAutoFetch {
    public static Object a(ConfigAutoFetch autoFetch, Config fetch, Config active, long targetVersion, int retries, Config task) {
        return DocReaderUtils.completedTask(null);
    }
}
