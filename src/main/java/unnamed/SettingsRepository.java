package unnamed;

import java.util.List;

/** The authenticity checks of the current results and their groups once sorted. */
public final class SettingsRepository {
    public static SettingsSnapshot settings;
    public static List groupedOptions;

    private SettingsRepository() {
    }

    public static SettingsSnapshot getSettings() {
        return settings;
    }
}
