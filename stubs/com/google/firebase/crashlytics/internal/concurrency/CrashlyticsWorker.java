// Stand-in for Crashlytics' serial worker: each step runs in turn when the previous one finished.
package com.google.firebase.crashlytics.internal.concurrency;

import unnamed.PendingTask;
import unnamed.TaskContinuation;

public class CrashlyticsWorker {
    public static Object d(Runnable runnable, PendingTask previous) {
        runnable.run();
        return null;
    }

    public static Object e(TaskContinuation continuation, PendingTask previous) {
        return continuation.then(previous);
    }
}
