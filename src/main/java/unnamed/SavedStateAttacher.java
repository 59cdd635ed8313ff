/*
 * Registers the owner's saved state provider under a key, once per lifecycle. It observes that
 * lifecycle so that it can be attached again after ON_DESTROY.
 */
package unnamed;

public final class SavedStateAttacher implements LifecycleObserver, AutoCloseable {
    public final LifecycleSource owner;
    public final String key;
    public boolean attached;

    public SavedStateAttacher(String key, LifecycleSource owner) {
        this.key = key;
        this.owner = owner;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, LifecycleEvent event) {
        if (event == LifecycleEvent.ON_DESTROY) {
            this.attached = false;
            source.getLifecycle().removeObserver(this);
        }
    }

    public void attach(DatabaseInfo databaseInfo, LifecycleRegistry lifecycle) {
        // A second attach before ON_DESTROY is logged and ignored, so this object does not
        // register its key twice within one lifecycle.
        if (this.attached) {
            DebugLogger.error("Already attached to lifecycleOwner");
            return;
        }
        this.attached = true;
        lifecycle.addObserver(this);
        databaseInfo.registerProvider(this.key, this.owner.holder.savedStateProvider);
    }

    @Override
    public void close() {
    }
}
