package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Builder of a small generated message: k is the message being built, a fresh instance made by
 * the default instance (method 4); b() copies it before a change once it has been built.
 */
public class OptionControllerBase {
    public final OptionsBase defaultInstance;
    public OptionsBase k;
    public boolean isBuilt;

    public OptionControllerBase(OptionsBase defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.k = (OptionsBase) defaultInstance.dispatch(4);
    }

    /** Copies the message on the first change after build, so a built message stays unchanged. */
    public final void b() {
        if (isBuilt) {
            OptionsBase copy = (OptionsBase) defaultInstance.dispatch(4);
            copyFields(k, copy);
            k = copy;
            isBuilt = false;
        }
    }

    public OptionsBase build() {
        isBuilt = true;
        return k;
    }

    /** Sets every field that the other message holds with a value other than its default. */
    public OptionControllerBase mergeFrom(OptionsBase other) {
        b();
        for (Class c = other.getClass(); c != null && c != OptionsBase.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(other);
                    Object initial = field.get(defaultInstance);
                    if (value != null && !value.equals(initial)) {
                        field.set(k, value);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return this;
    }

    static void copyFields(OptionsBase from, OptionsBase to) {
        for (Class c = from.getClass(); c != null && c != OptionsBase.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    try {
                        field.setAccessible(true);
                        field.set(to, field.get(from));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
