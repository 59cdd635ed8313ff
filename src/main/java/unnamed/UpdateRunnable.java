package unnamed;

/**
 * An app update info request. The outer form runs the inner one and fails the task with what it
 * throws; the inner form asks the update service for the package, which is not rebuilt and so
 * answers that no update is available (updateAvailability 1, install status 0, no intents).
 */
public final class UpdateRunnable implements Runnable {
    public final Object owner;
    public final UpdateInfoTaskSource source;
    public final String packageName;
    public final UpdateRunnable inner;
    public final int kind;

    public UpdateRunnable(UpdateEventHandler handler, UpdateInfoTaskSource source, UpdateInfoTaskSource failureSource, UpdateRunnable inner, int kind) {
        this.owner = handler;
        this.source = failureSource;
        this.packageName = null;
        this.inner = inner;
        this.kind = kind;
    }

    public UpdateRunnable(AppUpdateManager manager, UpdateInfoTaskSource source, String packageName, UpdateInfoTaskSource resultSource) {
        this.owner = manager;
        this.source = resultSource;
        this.packageName = packageName;
        this.inner = null;
        this.kind = 0;
    }

    @Override
    public void run() {
        if (inner != null) {
            try {
                inner.run();
            } catch (RuntimeException e) {
                source.setException(e);
            }
            return;
        }
        source.setResult(new ActionIntents(0, 1, 0, 0L, 0L, null, null, null, null));
    }
}
