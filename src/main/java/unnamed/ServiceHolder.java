package unnamed;

/**
 * A running service context: the dependency container (koin, its logger, the cursor and
 * parameters of the definition being created) or the reader's database updater (its native config,
 * storage paths and executor).
 */
public final class ServiceHolder {
    public Object koin;
    public Object logger;
    public Object cursor;
    public Object parametersHolder;
    public Object executor;
    public final com.ralnevio.documentreader.api.NativeCoreBase config;
    public final String internalPath;
    public final String externalPath;

    public ServiceHolder() {
        this(null, null, null);
    }

    public ServiceHolder(com.ralnevio.documentreader.api.NativeCoreBase config, String internalPath, String externalPath) {
        this.config = config;
        this.internalPath = internalPath;
        this.externalPath = externalPath;
    }
}
