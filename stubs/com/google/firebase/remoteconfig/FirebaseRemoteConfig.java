// Stand-in for Firebase Remote Config, which is not rebuilt: nothing is fetched, and a key reads as
// its default. The app sets no defaults, so every key reads as "", as with Firebase for a key with none.
package com.google.firebase.remoteconfig;

import unnamed.Config;
import unnamed.DocReaderUtils;
import unnamed.PendingTask;
import unnamed.UpdateInfoTask;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public String getString(String key) {
        return "";
    }

    /** What is known of fetches: none has been made. */
    public Info getInfo() {
        return new Info();
    }

    /** Activation result: no fetched values, so nothing is activated. */
    public static Object e(UpdateInfoTask activateTask, PendingTask task) {
        return Boolean.FALSE;
    }

    /** The background fetch-and-read: with no fetch, the values are the defaults. */
    public static Object j(FirebaseRemoteConfig config) {
        return config.getInfo();
    }

    public static Object i(FirebaseRemoteConfig config, Config fetched, Config active, Config task) {
        return DocReaderUtils.completedTask(Boolean.FALSE);
    }

    /** State of the last fetch. */
    public static final class Info {
        public static final int LAST_FETCH_STATUS_NO_FETCH_YET = 0;
        public final long fetchTimeMillis = -1L;
        public final int lastFetchStatus = LAST_FETCH_STATUS_NO_FETCH_YET;
    }
}
