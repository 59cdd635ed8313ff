// Stand-in for Crashlytics' user metadata; keys and rollouts are kept nowhere.
package com.google.firebase.crashlytics.internal.metadata;

import java.util.List;
import java.util.Map;

public class UserMetadata {
    public static void b(UserMetadata metadata, List rollouts) {
    }

    public static void c(UserMetadata metadata, String sessionId, Map keys, List rollouts) {
    }
}
