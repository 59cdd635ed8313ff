/*
 * Hands each view model one lazily made scope, kept in a static weak map so that the map entry
 * doesn't keep the view model alive. Calling close on that scope cancels the job in its context
 * through GeneralUtils.cancelJob.
 */
package unnamed;

import java.util.Map;
import java.util.WeakHashMap;

/** The coroutine scope of each view model: a supervisor job on the main thread, made once. */
public final class ViewModelScopes {
    private static final Map<Object, CoroutineDestroyable> SCOPES = new WeakHashMap<>();

    private ViewModelScopes() {}

    /**
     * Synchronized so that two threads asking for the same view model get one scope, since a
     * WeakHashMap has no locking of its own.
     */
    public static synchronized CoroutineDestroyable getViewModelScope(Object viewModel) {
        CoroutineDestroyable scope = SCOPES.get(viewModel);
        if (scope == null) {
            scope = new ModelScope(new ScopeJob().plus(CoroutineDispatchers.MAIN));
            SCOPES.put(viewModel, scope);
        }
        return scope;
    }

    private static final class ModelScope implements CoroutineDestroyable, LaunchScope {
        private final ParentContext context;

        ModelScope(ParentContext context) {
            this.context = context;
        }

        @Override
        public ParentContext getCoroutineContext() {
            return context;
        }

        @Override
        public void close() {
            GeneralUtils.cancelJob(context, null);
        }
    }
}
