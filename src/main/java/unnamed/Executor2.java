package unnamed;

import java.util.concurrent.Executor;

/**
 * The liveness service client: request headers (this map) and the listeners of a running
 * session, with the executor its callbacks run on.
 */
public class Executor2 extends ApiClient {
    public Executor callbackExecutor = MainExecutor.INSTANCE;
    public CallbackHolder callbackHolder;
    public ClientListener listener;
    public Object observer;
}
