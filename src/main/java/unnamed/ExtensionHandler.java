package unnamed;

/** The extension part of a message-set schema. */
public interface ExtensionHandler {
}
