package unnamed;

/** Receives the notifications of a passive liveness capture started by its owner, as a liveness check's do. */
public final class PassiveLivenessNotifier extends LivenessNotifier {
    public PassiveLivenessNotifier(int kind, Object owner) {
        super(kind, owner);
    }
}
