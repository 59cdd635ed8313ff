/*
 * Looks up a view model by key in a store and returns it if it has the requested class; otherwise
 * it creates one through the factory, stores it under the key and returns it.
 */
package unnamed;

/** Gets a view model from a store by key, creating it with the factory the first time. */
public final class ViewModelResolver {
    public final Qualifier store;
    public final ViewModelFactory factory;
    public final CreationExtras extras;

    public ViewModelResolver(Qualifier store, ModelFactory factory, CreationExtras extras) {
        this.store = store;
        // The given factory must be a ViewModelFactory, or this cast fails.
        this.factory = (ViewModelFactory) factory;
        this.extras = extras;
    }

    public Object resolve(ClassHandle modelClass, String key) {
        Class<?> type = modelClass.getJavaClass();
        Object viewModel = store.get(key);
        // Null, or a model of another class under the key, falls through, and the new model
        // replaces it in the store.
        if (type.isInstance(viewModel)) {
            return viewModel;
        }
        // The extras are copied into a new object, so adding the key leaves the caller's extras
        // unchanged.
        CreationExtras all = new CreationExtras();
        if (extras != null) {
            all.map.putAll(extras.map);
        }
        all.put(CreationExtras.VIEW_MODEL_KEY, key);
        viewModel = factory.create(type, all);
        // Storing under the key makes the next call with the same key and class return this same
        // model.
        store.put(key, viewModel);
        return viewModel;
    }
}
