package unnamed;

/** The kind of client that logs events. */
public enum ClientType {
    UNKNOWN,
    ANDROID_FIREBASE
}
