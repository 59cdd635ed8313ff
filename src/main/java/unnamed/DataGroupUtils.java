/*
 * Copies, by reflection, each instance field declared directly in FlagSet from source to target;
 * fields added by subclasses or inherited from FlagSet's superclasses are not copied.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Copies the data group switches that all document kinds share (those of FlagSet). */
public final class DataGroupUtils {
    private DataGroupUtils() {
    }

    public static void copyDataGroups(DocumentFlags target, DocumentFlags source) {
        for (Field field : FlagSet.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                continue;
            }
            try {
                // Lets private fields be read and written; both objects must be FlagSet instances,
                // or get and set throw.
                field.setAccessible(true);
                field.set(target, field.get(source));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
