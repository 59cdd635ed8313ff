package unnamed;

/** The unknown-field part of a message-set schema. */
public interface UnknownFieldHandler {
}
