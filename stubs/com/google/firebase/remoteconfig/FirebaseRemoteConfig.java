// Stand-in for Firebase Remote Config, which is not rebuilt: there is no remote side, so a fetch
// finds only what a test gives it (setRemoteValue), and otherwise no values. A key without a value
// reads as "", as with Firebase for a key with no default.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

import unnamed.Config;
import unnamed.DocReaderUtils;
import unnamed.PendingTask;
import unnamed.UpdateInfoTask;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Map<String, String> remote = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** A value on the remote side; only a test's own call gives one, and null takes it away. */
    public synchronized void setRemoteValue(String key, String value) {
        if (value == null) {
            remote.remove(key);
        } else {
            remote.put(key, value);
        }
    }

    /** Fetches the remote values and makes them the active ones; the task tells whether they changed. */
    public synchronized UpdateInfoTask fetchAndActivate() {
        boolean changed = !active.equals(remote);
        active.clear();
        active.putAll(remote);
        return DocReaderUtils.completedTask(changed);
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        return value != null ? value : "";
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
