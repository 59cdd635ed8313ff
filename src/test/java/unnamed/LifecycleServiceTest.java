/*
 * Builds TestService through Robolectric's ServiceController and drives create, startCommand and
 * destroy, checking the events that observers of its LifecycleRegistry receive. Observers added
 * before creation and after start must see the same sequence, the registry must end DESTROYED with
 * no observers, and on destroy the observers are told in reverse order of adding.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** A service's lifecycle, driven by Android, reaches the observers of its LifecycleRegistry. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleServiceTest {
    /**
     * An empty public static subclass, so that Robolectric can instantiate a concrete service.
     */
    public static class TestService extends LifecycleService {
    }

    static final class Log implements LifecycleObserver {
        final List<LifecycleEvent> events = new ArrayList<>();

        @Override
        public void onStateChanged(LifecycleOwner owner, LifecycleEvent event) {
            events.add(event);
        }
    }

    @Test
    public void serviceLifecycleReachesObserversInOrder() {
        ServiceController<TestService> controller = Robolectric.buildService(TestService.class);
        Log early = new Log();
        // Added before create, so it sees every event as it happens.
        controller.get().getLifecycle().addObserver(early);

        controller.create();
        controller.startCommand(0, 1);
        Log late = new Log();
        // Added after start, so the registry replays ON_CREATE and ON_START to it before it
        // follows the live events.
        controller.get().getLifecycle().addObserver(late);
        controller.destroy();

        assertEquals(List.of(LifecycleEvent.ON_CREATE, LifecycleEvent.ON_START, LifecycleEvent.ON_STOP,
                LifecycleEvent.ON_DESTROY), early.events);
        assertEquals("a late observer catches up, then follows", List.of(LifecycleEvent.ON_CREATE,
                LifecycleEvent.ON_START, LifecycleEvent.ON_STOP, LifecycleEvent.ON_DESTROY), late.events);
        assertEquals(LifecycleState.DESTROYED, controller.get().getLifecycle().getCurrentState());
        // Once destroyed, the registry holds no observers.
        assertEquals(0, controller.get().getLifecycle().getObserverCount());
    }

    @Test
    public void observersGoDownInReverseOrderOfAdding() {
        ServiceController<TestService> controller = Robolectric.buildService(TestService.class).create();
        List<String> order = new ArrayList<>();
        LifecycleRegistry registry = controller.get().getLifecycle();
        // The casts make each lambda a LifecycleObserver.
        registry.addObserver((LifecycleObserver) (owner, event) -> order.add("first " + event));
        registry.addObserver((LifecycleObserver) (owner, event) -> order.add("second " + event));
        // Clearing drops the catch-up events each observer got on being added, so only the destroy
        // events are compared.
        order.clear();

        controller.destroy();

        // The observer added second is told first.
        assertEquals(List.of("second ON_DESTROY", "first ON_DESTROY"), order);
    }
}
