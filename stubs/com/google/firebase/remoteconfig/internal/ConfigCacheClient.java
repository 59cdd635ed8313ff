// Stand-in for Firebase Remote Config's cache of fetched values.
package com.google.firebase.remoteconfig.internal;

import unnamed.AsyncResult;

public class ConfigCacheClient {
    /** After a write, the cached container is the one written. */
    public static AsyncResult a(ConfigCacheClient client, boolean fetched, ConfigContainer container, Void unused) {
        AsyncResult result = new AsyncResult();
        result.setResult(container);
        return result;
    }
}
