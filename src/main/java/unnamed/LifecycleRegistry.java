/*
 * Holds an owner's lifecycle state and steps each observer to it one event at a time, keeping each
 * observer's own state in observers. moveTo sets the target state and runs sync. A moveTo made
 * from inside an observer callback only records the new state and sets newEventOccurred, so the
 * outer loop restarts sync instead of nesting. Observers that are neither LifecycleObserver nor
 * LifecycleEventListener are tracked but get no calls.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps an owner's lifecycle state and brings each observer to it, one event at a time, in the
 * order they were added (and in reverse order on the way down).
 */
public class LifecycleRegistry {
    public final Object owner;
    public LifecycleState state = LifecycleState.INITIALIZED;
    public LifecycleState currentState = LifecycleState.INITIALIZED;
    public final LinkedHashMap<Object, LifecycleState> observers = new LinkedHashMap<>();
    public boolean handlingEvent;
    public boolean newEventOccurred;

    public LifecycleRegistry(Object owner) {
        this.owner = owner;
    }

    public void addObserver(Object observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        // A new observer starts at INITIALIZED, or at DESTROYED if the owner already is, and is
        // then raised event by event. For example, with state RESUMED it gets ON_CREATE, ON_START
        // and ON_RESUME.
        LifecycleState initial = state == LifecycleState.DESTROYED ? LifecycleState.DESTROYED : LifecycleState.INITIALIZED;
        observers.put(observer, initial);
        // containsKey is checked again because an observer may remove itself in its callback.
        while (observers.containsKey(observer) && observers.get(observer).compareTo(state) < 0) {
            LifecycleEvent event = LifecycleEvent.upFrom(observers.get(observer));
            if (event == null) {
                break;
            }
            dispatch(observer, event);
        }
    }

    public void removeObserver(Object observer) {
        observers.remove(observer);
    }

    public int getObserverCount() {
        return observers.size();
    }

    public void handleLifecycleEvent(LifecycleEvent event) {
        moveTo(event.getTargetState());
    }

    public final void d(LifecycleEvent event) {
        handleLifecycleEvent(event);
    }

    public void setCurrentState(LifecycleState newState) {
        moveTo(newState);
    }

    public final void g(LifecycleState newState) {
        setCurrentState(newState);
    }

    public final LifecycleState getCurrentState() {
        return state;
    }

    public final void moveTo(LifecycleState next) {
        if (state == next) {
            return;
        }
        state = next;
        currentState = next;
        if (handlingEvent) {
            newEventOccurred = true;
            return;
        }
        handlingEvent = true;
        try {
            do {
                newEventOccurred = false;
                sync();
            } while (newEventOccurred);
        } finally {
            handlingEvent = false;
        }
        // After a move to DESTROYED, the observers are dropped once sync finishes, so none is kept
        // or notified later.
        if (state == LifecycleState.DESTROYED) {
            observers.clear();
        }
    }

    private void sync() {
        // The down pass runs first, newest observer first, so later-added observers leave a state
        // before earlier ones. Both loops stop as soon as a nested move sets newEventOccurred.
        List<Object> down = new ArrayList<>(observers.keySet());
        Collections.reverse(down);
        for (Object observer : down) {
            while (!newEventOccurred && observers.containsKey(observer) && observers.get(observer).compareTo(state) > 0) {
                LifecycleEvent event = LifecycleEvent.downFrom(observers.get(observer));
                if (event == null) {
                    break;
                }
                dispatch(observer, event);
            }
        }
        // The up pass runs in adding order. The key list is copied so that a callback may add or
        // remove observers during the iteration.
        for (Object observer : new ArrayList<>(observers.keySet())) {
            while (!newEventOccurred && observers.containsKey(observer) && observers.get(observer).compareTo(state) < 0) {
                LifecycleEvent event = LifecycleEvent.upFrom(observers.get(observer));
                if (event == null) {
                    break;
                }
                dispatch(observer, event);
            }
        }
    }

    private void dispatch(Object observer, LifecycleEvent event) {
        // The observer's state is stored before the callback, so a nested moveTo already sees it
        // at the event's target state.
        observers.put(observer, event.getTargetState());
        LifecycleOwner source = owner instanceof LifecycleOwner ? (LifecycleOwner) owner : null;
        if (observer instanceof LifecycleObserver) {
            ((LifecycleObserver) observer).onStateChanged(source, event);
        } else if (observer instanceof LifecycleEventListener) {
            ((LifecycleEventListener) observer).onStateChanged(source, event);
        }
    }
}
