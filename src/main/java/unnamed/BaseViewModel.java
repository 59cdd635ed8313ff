package unnamed;

/**
 * A view model: it lives in its owner's store across configuration changes; clear runs once, when
 * the owner is gone for good, and calls cancel for the model's own clean-up.
 */
public abstract class BaseViewModel {
    public boolean cleared;

    public void cancel() {
    }

    public final void clear() {
        if (!cleared) {
            cleared = true;
            cancel();
        }
    }
}
