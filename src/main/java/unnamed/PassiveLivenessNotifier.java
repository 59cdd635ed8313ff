package unnamed;

/** Receives the notifications of a passive liveness capture started by its owner. */
public final class PassiveLivenessNotifier {
    public final int kind;
    public final Object owner;

    public PassiveLivenessNotifier(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
