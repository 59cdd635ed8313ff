package unnamed;

/**
 * An action of a screen, by kind, kept for later; kind 3 belongs to a reader screen.
 */
public final class PendingAction {
    public final int kind;
    public final Object owner;

    public PendingAction(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
