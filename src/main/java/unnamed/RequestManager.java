package unnamed;

/** Manages the image loads of one lifecycle; it registers itself with the lifecycle's listeners. */
public class RequestManager {
    public final ListenerRegistry registry;

    public RequestManager(ListenerRegistry registry) {
        this.registry = registry;
        registry.register(this);
    }
}
