package unnamed;

/** The state an event reports. */
public interface EventState {
}
