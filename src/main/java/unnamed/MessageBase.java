package unnamed;

/** A lite message of the message-set copy, as its schema holds its default instance. */
public interface MessageBase {
}
