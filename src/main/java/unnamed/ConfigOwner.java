package unnamed;

/** Keeps the measurement configs by app id: a cache in front of the config database. */
public abstract class ConfigOwner {
    /** The store whose database keeps the configs. */
    public static final class Store {
        public DatabaseHolder database;
    }

    public final Store store = new Store();
    public Object stateMachine;
    public SizedCache configCache;

    public abstract void ensureOpen();

    public abstract void putConfig(String appId, Object config);

    public abstract Object decodeConfig(String appId, byte[] data);
}
