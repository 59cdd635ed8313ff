package unnamed;

/** The privacy context of a logged event. */
public abstract class PrivacyContext {
}
