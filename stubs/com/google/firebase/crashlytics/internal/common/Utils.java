// Stand-in for Crashlytics' task helpers.
package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.CountDownLatch;

import unnamed.PendingTask;

public final class Utils {
    private Utils() {
    }

    /** A task finished: the waiting side is released. */
    public static Object a(CountDownLatch latch, PendingTask task) {
        latch.countDown();
        return null;
    }
}
