package unnamed;

/** What an event comes from. */
public interface EventSource {
}
