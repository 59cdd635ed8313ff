package unnamed;

/**
 * A lifecycle observer by kind: kind 0 waits for its saved-state owner to be created, then gives
 * it its saved state handles and stops observing.
 */
public final class StateObserver implements LifecycleObserver {
    public final int kind;
    public final Object source;

    public StateObserver(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, LifecycleEvent event) {
        if (event != LifecycleEvent.ON_CREATE) {
            return;
        }
        owner.getLifecycle().removeObserver(this);
        if (source instanceof StateOwner) {
            HandleSupport.from((StateOwner) source);
        }
    }
}
