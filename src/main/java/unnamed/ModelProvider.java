/*
 * Returns the view model that the store holds under a key when it is an instance of the requested
 * class. Otherwise it creates one through the factory and stores it under that key.
 */
package unnamed;

/** Gets a view model from a store by key, creating it with the factory the first time. */
public final class ModelProvider {
    public final Qualifier store;
    public final ModelFactory factory;
    public final CreationExtras extras;

    public ModelProvider(Qualifier store, ModelFactory factory, CreationExtras extras) {
        this.store = store;
        this.factory = factory;
        this.extras = extras;
    }

    public Object get(TypeReference modelClass, String key) {
        Object viewModel = store.get(key);
        if (modelClass.jClass.isInstance(viewModel)) {
            return viewModel;
        }
        CreationExtras all = new CreationExtras();
        if (extras != null) {
            all.map.putAll(extras.map);
        }
        // The key goes in after the copied extras, so it overrides any key entry those extras
        // carry.
        all.put(CreationExtras.VIEW_MODEL_KEY, key);
        viewModel = factory.create(modelClass.jClass, all);
        store.put(key, viewModel);
        return viewModel;
    }
}
