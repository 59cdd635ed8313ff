package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * A value that screens observe: setValue stores it and hands it to every observer, postValue does
 * the same on the main thread, and a new observer gets the current value at once.
 */
public class ObservableValue {
    private static final Object NOT_SET = new Object();
    private final ArrayList<ValueConsumer> observers = new ArrayList<>();
    private final ArrayList<Object> owners = new ArrayList<>();
    private Object value = NOT_SET;

    public Object getValue() {
        return value == NOT_SET ? null : value;
    }

    public void setValue(Object newValue) {
        value = newValue;
        for (ValueConsumer observer : new ArrayList<>(observers)) {
            observer.accept(newValue);
        }
    }

    public void postValue(Object newValue) {
        new Handler(Looper.getMainLooper()).post(() -> setValue(newValue));
    }

    public void post(Object newValue) {
        postValue(newValue);
    }

    public void update(Object newValue) {
        setValue(newValue);
    }

    public void observe(Object owner, ValueConsumer observer) {
        observers.add(observer);
        owners.add(owner);
        if (value != NOT_SET) {
            observer.accept(value);
        }
    }

    public void removeObserver(ValueConsumer observer) {
        int i = observers.indexOf(observer);
        if (i >= 0) {
            observers.remove(i);
            owners.remove(i);
        }
    }

    public void removeObservers(Object owner) {
        for (int i = owners.size() - 1; i >= 0; i--) {
            if (owners.get(i) == owner) {
                observers.remove(i);
                owners.remove(i);
            }
        }
    }
}
