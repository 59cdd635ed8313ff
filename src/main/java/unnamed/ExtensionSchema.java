package unnamed;

/** The extension part of a generated message's schema; it is the default instance here. */
public interface ExtensionSchema {
}
