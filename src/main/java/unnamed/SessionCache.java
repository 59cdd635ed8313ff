package unnamed;

import java.util.HashMap;

/** The caches of a reading session, cleared when the session is closed. */
public final class SessionCache {
    private static SessionCache instance;

    public final HashMap primaryCache = new HashMap();
    public final HashMap secondaryCache = new HashMap();

    public static synchronized SessionCache getInstance() {
        if (instance == null) {
            instance = new SessionCache();
        }
        return instance;
    }
}
