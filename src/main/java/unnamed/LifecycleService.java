/*
 * Android Service base that lets observers follow its lifecycle by forwarding each service
 * callback as lifecycle events to a CoreInfo dispatcher, whose registry getLifecycle exposes.
 * Subclasses that override onCreate or onDestroy must call super to keep these events flowing.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class LifecycleService extends Service implements LifecycleOwner {

    public final CoreInfo lifecycleRegistry = new CoreInfo(this);

    @Override
    public final LifecycleRegistry getLifecycle() {
        return (LifecycleRegistry) this.lifecycleRegistry.registry;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        intent.getClass();
        CoreInfo dispatcher = this.lifecycleRegistry;
        dispatcher.getClass();

        // Binding counts as a start, so a service that is only bound still reaches ON_START; no
        // binder is returned to clients.
        dispatcher.handleLifecycleEvent(LifecycleEvent.ON_START);
        return null;
    }

    @Override
    public void onCreate() {
        CoreInfo dispatcher = this.lifecycleRegistry;
        dispatcher.getClass();

        // Dispatched before super.onCreate runs, so observers see ON_CREATE before any service
        // setup in the superclass.
        dispatcher.handleLifecycleEvent(LifecycleEvent.ON_CREATE);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        CoreInfo dispatcher = this.lifecycleRegistry;
        dispatcher.getClass();

        // ON_STOP is sent before ON_DESTROY so observers pass through the stopped state before
        // being destroyed.
        dispatcher.handleLifecycleEvent(LifecycleEvent.ON_STOP);
        dispatcher.handleLifecycleEvent(LifecycleEvent.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    public final void onStart(Intent intent, int startId) {
        CoreInfo dispatcher = this.lifecycleRegistry;
        dispatcher.getClass();

        dispatcher.handleLifecycleEvent(LifecycleEvent.ON_START);
        super.onStart(intent, startId);
    }
}
