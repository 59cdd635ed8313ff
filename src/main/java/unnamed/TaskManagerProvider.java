/*
 * Provider that, on each get, pulls an executor, a task dispatcher, core info and an event
 * dispatcher from its four providers and returns a new ServiceContainer holding them.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class TaskManagerProvider implements ObjectProvider {
    public final Provider2 executorProvider;
    public final Provider2 dispatcherProvider;
    public final SwitchingProvider systemProvider;
    public final Provider2 eventProvider;

    public TaskManagerProvider(Provider2 provider, Provider2 provider2, SwitchingProvider switchingProvider, Provider2 provider4) {
        this.executorProvider = provider;
        this.dispatcherProvider = provider2;
        this.systemProvider = switchingProvider;
        this.eventProvider = provider4;
    }

    @Override
    public final Object get() {
        // The providers are queried on every call, so each get returns a separate container; a
        // provider that returns another type makes its cast throw ClassCastException.
        Executor executor = (Executor) this.executorProvider.get();
        TaskDispatcher dispatcher = (TaskDispatcher) this.dispatcherProvider.get();
        CoreInfo cor = (CoreInfo) this.systemProvider.get();
        TaskDispatcher eventDispatcher = (TaskDispatcher) this.eventProvider.get();
        ServiceContainer t = new ServiceContainer();
        t.executor = executor;
        t.dispatcher = dispatcher;
        t.coreInfo = cor;
        t.eventDispatcher = eventDispatcher;
        return t;
    }
}
