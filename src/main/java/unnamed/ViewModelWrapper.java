package unnamed;

/**
 * Builds a message from its default instance; it also carries the scenario model that a shared
 * host hands to its click handlers.
 */
public class ViewModelWrapper {
    public final GeneratedMessageLite defaultInstance;
    public GeneratedMessageLite instance;
    public ScenarioViewModel scenario;

    public ViewModelWrapper(GeneratedMessageLite defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = defaultInstance;
    }
}
