package unnamed;

/** An object that guards shared state. */
public final class LockObject {
}
