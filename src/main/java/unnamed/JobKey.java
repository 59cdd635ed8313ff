package unnamed;

/** The context key under which a coroutine's Job is kept. */
public final class JobKey implements DataStoreKey {
    public static final JobKey INSTANCE = new JobKey();

    private JobKey() {}
}
