package unnamed;

/** The settings a config provider gives; its users take them as they are. */
public class ProviderConfig {
}
