package unnamed;

/** The first message of a stored record. */
public final class HeaderMessage {
}
