package unnamed;

import android.os.Bundle;

import org.json.JSONObject;

import java.util.LinkedHashMap;

/**
 * Small result and state holders, by kind: 7 a face capture result (data, exception), 10 a face
 * match result (results, exception), 16 a certificate validity (notAfter, notBefore), 18 a service
 * reply (body, error; also from a status code), an edit of the hint settings (commit or save
 * keeps it), and a saved-state registry (providers by key, the state restored for them).
 */
public final class DatabaseInfo {
    public final int kind;
    public Object data;
    public Object hints;
    public Object hintSettings;
    public Object exception;
    public Object results;
    public Object body;
    public Object response;
    public Object error;
    public int statusCode;
    public Object notAfter;
    public Object notBefore;
    public Object version;
    public Object id;
    public Object holder;
    public final LinkedHashMap<String, SavedStateProvider> providers = new LinkedHashMap<>();
    public Bundle restoredState;
    public boolean recreate;

    public DatabaseInfo(int kind) {
        this.kind = kind;
    }

    public DatabaseInfo(int kind, boolean unused) {
        this.kind = kind;
    }

    /** Kind 18: a reply body and its error; kind 10: the match results and their exception. */
    public DatabaseInfo(int kind, Object first, Object second) {
        this.kind = kind;
        if (kind == 10) {
            this.results = first;
            this.exception = second;
            // The match results' readers take the exception as the error.
            this.error = second;
        } else {
            this.body = first;
            this.response = first;
            this.error = second;
        }
    }

    public DatabaseInfo(String body, Object error, int statusCode) {
        this(18, body, error);
        this.statusCode = statusCode;
    }

    /** An edit of the settings: the fields are changed in place and commit keeps them. */
    public DatabaseInfo(HintSettings settings) {
        this.kind = 0;
        this.data = settings;
        this.hints = settings;
        this.hintSettings = settings;
    }

    /** A distinguished name (issuer or subject) as its JSON; null gives null. */
    public static DatabaseInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        DatabaseInfo info = new DatabaseInfo(17);
        info.data = json;
        return info;
    }

    /** Ends an edit; its values were set on the settings themselves, so they stay. */
    public final void commit() {
    }

    public final void save() {
        commit();
    }

    public final void registerProvider(String key, SavedStateProvider provider) {
        if (providers.containsKey(key)) {
            throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
        }
        providers.put(key, provider);
    }

    /** The state restored for key, given once; null when there is none. */
    public final Bundle consumeRestoredState(String key) {
        if (restoredState == null) {
            return null;
        }
        Bundle state = restoredState.getBundle(key);
        restoredState.remove(key);
        if (restoredState.isEmpty()) {
            restoredState = null;
        }
        return state;
    }

    /** The registry is to run its recreation step when the owner is created again. */
    public final void update() {
        this.recreate = true;
    }
}
