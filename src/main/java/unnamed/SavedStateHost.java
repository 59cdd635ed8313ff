package unnamed;

/** The view whose nested state a SavedStateWrapper carries; its class loader reads that state. */
public final class SavedStateHost {
}
