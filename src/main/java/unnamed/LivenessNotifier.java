package unnamed;

/** Receives the notifications of a liveness check started by its owner. */
public final class LivenessNotifier {
    public final int kind;
    public final Object owner;

    public LivenessNotifier(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
