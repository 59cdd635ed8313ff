package unnamed;

/** The SharedCache that the capture screens share; made by the first of them. */
public final class SharedCacheHolder {
    public static SharedCache instance;

    private SharedCacheHolder() {
    }
}
