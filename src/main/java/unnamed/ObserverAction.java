package unnamed;

/** Kind 2 lets a saved state registry save only while its owner is started. */
public final class ObserverAction implements LifecycleObserver {
    public final int kind;
    public final Object target;

    public ObserverAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, LifecycleEvent event) {
        SavedStateRestarter restarter = (SavedStateRestarter) target;
        if (event == LifecycleEvent.ON_START) {
            restarter.enabled = true;
        } else if (event == LifecycleEvent.ON_STOP) {
            restarter.enabled = false;
        }
    }
}
