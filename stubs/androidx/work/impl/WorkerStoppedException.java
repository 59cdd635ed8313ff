// Stand-in for AndroidX WorkManager's WorkerStoppedException.
package androidx.work.impl;

public class WorkerStoppedException {
}
