package unnamed;

/** The face SDK's state before its initialization starts. */
public enum InitialState {
    DEFAULT
}
