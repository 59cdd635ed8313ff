// Stand-in for Crashlytics' race of tasks: the first finished task completes the source.
package com.google.firebase.crashlytics.internal.concurrency;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.Config;
import unnamed.PoolHolder2;
import unnamed.TaskCompletionSource;

public class CrashlyticsTasks {
    /**
     * The cancel argument is ignored, so this stub never cancels the source.
     */
    public static Object a(TaskCompletionSource source, AtomicBoolean done, PoolHolder2 cancel, Config task) {
        if (done.compareAndSet(false, true)) {
            if (task.isSuccessful()) {
                source.setResult(task.getResult());
            } else if (task.getException() != null) {
                source.setException(task.getException());
            }
        }
        return null;
    }
}
