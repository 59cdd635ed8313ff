package unnamed;

/** The source of a saved state entry: the handle whose provider is registered. */
public final class LifecycleSource {
    public final StateHandle holder;

    public LifecycleSource(StateHandle holder) {
        this.holder = holder;
    }
}
