package unnamed;

/**
 * A result element with the area of the document it was found in; area stays null until assigned.
 */
public final class ConfigHolder extends ConfigBase {
   public static final RequestConfig DEFAULT_CONFIG = new RequestConfig();
   public ConfigSettings area;
}
