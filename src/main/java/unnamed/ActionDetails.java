package unnamed;

/** What a chosen action does. */
public final class ActionDetails {
}
