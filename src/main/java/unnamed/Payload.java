package unnamed;

/** What a tap on a settings row runs instead of its own choice; it gets the tapped view. */
public final class Payload {
    public final Invoker action;

    public Payload(Invoker action) {
        this.action = action;
    }
}
