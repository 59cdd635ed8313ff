package unnamed;

/** The settings a connection is made with, as its provider hands them over. */
public final class SettingsHolder {
}
