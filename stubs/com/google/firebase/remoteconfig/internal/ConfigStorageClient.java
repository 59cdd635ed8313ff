// Stand-in for Firebase Remote Config's file store: nothing was ever fetched, so nothing is stored.
package com.google.firebase.remoteconfig.internal;

public class ConfigStorageClient {
    public ConfigContainer read() {
        return null;
    }
}
