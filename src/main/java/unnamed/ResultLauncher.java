/*
 * Ties a registry to one key, so a caller can start that key's request without holding the key;
 * launch forwards to ResultRegistry.launch.
 */
package unnamed;

/** Starts the activity-result request registered under key. */
public final class ResultLauncher {
    public final ResultRegistry registry;
    public final String key;

    public ResultLauncher(ResultRegistry registry, String key) {
        this.registry = registry;
        this.key = key;
    }

    public final void launch(Object input) {
        registry.launch(key, input);
    }

    public final void a(Object input) {
        launch(input);
    }
}
