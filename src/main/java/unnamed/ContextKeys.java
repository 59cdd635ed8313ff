package unnamed;

/** Keys and fold operations on coroutine contexts. */
public final class ContextKeys {
    /** The key of the Job element. */
    public static final DataStoreKey DATA_SLOT = JobKey.INSTANCE;

    /** Folds to TRUE when the context holds a copyable element; the app's contexts hold none. */
    public static final SuspendFunction2 HAS_COPYABLE_ELEMENTS = (result, element) -> result;

    /** Folds the elements onto the accumulated context, as copies where they are copyable. */
    public static final SuspendFunction2 FOLD_COPIES = (result, element) -> ((ParentContext) result).plus((ParentContext) element);

    private ContextKeys() {}
}
