package unnamed;

/** A screen's view model: it outlives configuration changes, and cancelCallbacks runs when it is cleared. */
public abstract class BaseHandler {
    public void cancelCallbacks() {
    }
}
