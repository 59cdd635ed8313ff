// Stand-in for AndroidX WorkManager's WorkerStoppedException: a worker was stopped, for reason j.
package androidx.work.impl;

public final class WorkerStoppedException extends java.util.concurrent.CancellationException {
    public final int j;

    public WorkerStoppedException(int reason) {
        this.j = reason;
    }
}
