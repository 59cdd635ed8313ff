package unnamed;

/**
 * A plain slot object told apart by kind (24 a certificate extension, 25 a pool's reset policy,
 * 28 a row slot of the results list); its statics are the key of a coroutine's Job and checks
 * of bound views.
 */
public final class DataSlot {
    /** The context key of a coroutine's Job. */
    public static final DataStoreKey jobKey = JobKey.INSTANCE;
    public static final DataStoreKey JOB_KEY = jobKey;
    public static final DataStoreKey PARENT_SLOT = jobKey;

    public final int kind;

    public DataSlot(int kind) {
        this.kind = kind;
    }

    /** A view that a binding looked up must be there. */
    public static void configureRecycler(Object recyclerView) {
        if (recyclerView == null) {
            throw new NullPointerException("recyclerView");
        }
    }

    public static void setupRecycler(Object recyclerView) {
        configureRecycler(recyclerView);
    }
}
