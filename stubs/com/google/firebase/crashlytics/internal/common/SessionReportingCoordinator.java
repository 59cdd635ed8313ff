// Stand-in for Crashlytics' report sender; no report is sent.
package com.google.firebase.crashlytics.internal.common;

import unnamed.PendingTask;

public class SessionReportingCoordinator {
    /** A finished send: nothing was sent. */
    public static Object b(SessionReportingCoordinator coordinator, PendingTask task) {
        return Boolean.FALSE;
    }
}
