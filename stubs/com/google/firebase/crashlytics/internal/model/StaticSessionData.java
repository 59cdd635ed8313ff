// Stand-in for Crashlytics' session data (app, OS and device facts of a session).
package com.google.firebase.crashlytics.internal.model;

public class StaticSessionData {
}
