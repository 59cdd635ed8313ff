// Stand-in for Firebase Installations, which is not rebuilt: a local id is made once and kept in
// memory; nothing is registered with a server.
package com.google.firebase.installations;

import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseInstallations {
    private String id;

    public static Object e(FirebaseApp app) {
        return new FirebaseInstallations();
    }

    /** The installation id, made on first use. */
    public static Object a(FirebaseInstallations installations) throws FirebaseInstallationsException {
        synchronized (installations) {
            if (installations.id == null) {
                installations.id = UUID.randomUUID().toString();
            }
            return installations.id;
        }
    }

    /** Registration with the server: there is none here. */
    public static void d(FirebaseInstallations installations) {
    }
}
