package unnamed;

/**
 * Adds a settings field to ConfigBase; config stays null until assigned.
 */
public final class ConfigHolder extends ConfigBase {
   public ConfigSettings config;
}
