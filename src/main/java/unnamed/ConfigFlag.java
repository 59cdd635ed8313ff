package unnamed;

/** A named configuration flag with its default value, made by its factory. */
public abstract class ConfigFlag {
    public final FlagFactory factory;
    public final String name;
    public final Object defaultValue;

    public ConfigFlag(FlagFactory factory, String name, Object defaultValue) {
        this.factory = factory;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /** The flag's value from its stored string form. */
    public abstract Object parseValue(String encoded);
}
