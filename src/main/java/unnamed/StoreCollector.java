package unnamed;

/** Collects a data store's values: kind 1 keeps each value as the store's current state. */
public final class StoreCollector implements Emitter {
    public final int kind;
    public final Object owner;

    public StoreCollector(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        if (value instanceof OperationResult) {
            ((DataStoreData) owner).state.value = (OperationResult) value;
        }
        return KotlinUnit.INSTANCE;
    }
}
