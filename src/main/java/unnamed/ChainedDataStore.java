/*
 * A coroutine context element that links DataStoreData owners into a chain through parent.
 * checkNestedUpdate walks that chain from the innermost element and reports through DebugLogger
 * when the given instance already appears in it. The element is registered under
 * DataStoreKeys.KEY, and its fold, plus, get and minusKey delegate to CoroutineConfig.
 */
package unnamed;

public final class ChainedDataStore implements ContextElement {
    public final DataStoreData owner;
    public final ChainedDataStore parent;

    public ChainedDataStore(ChainedDataStore parent, DataStoreData owner) {
        this.parent = parent;
        this.owner = owner;
    }

    /**
     * Recursion stops at the first owner that matches, which reports once, or at an element with
     * no parent, which reports nothing.
     */
    public final void checkNestedUpdate(DataStoreData state) {
        if (this.owner != state) {
            if (this.parent != null) {
                this.parent.checkNestedUpdate(state);
            }
        } else {
            DebugLogger.report("Calling updateData inside updateData on the same DataStore instance is not supported\nsince updates made in the parent updateData call will not be visible to the nested\nupdateData call. See https://issuetracker.google.com/issues/241760537 for details.");
        }
    }

    @Override
    public final DataStoreKey getKey() {
        return DataStoreKeys.KEY;
    }

    @Override
    public final Object fold(Object obj, SuspendFunction2 function) {
        return function.invoke(obj, this);
    }

    @Override
    public final ParentContext plus(ParentContext context) {
        return CoroutineConfig.combine(this, context);
    }

    @Override
    public final ContextElement get(DataStoreKey key) {
        return CoroutineConfig.getElement(this, key);
    }

    @Override
    public final ParentContext minusKey(DataStoreKey key) {
        return CoroutineConfig.removeKey(this, key);
    }
}
