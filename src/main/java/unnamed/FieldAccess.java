/*
 * The Unsafe instance is looked up once at class load. The field helpers then read and write
 * object fields at offsets it computes.
 */
package unnamed;

import java.lang.reflect.Field;
import sun.misc.Unsafe;

/** Reads and writes message fields by their offset, through sun.misc.Unsafe where it is there. */
public final class FieldAccess {
    public static final Unsafe UNSAFE = findUnsafe();
    /**
     * Both flags depend only on whether UNSAFE was found.
     */
    public static final boolean arrayAccessAvailable = UNSAFE != null;
    public static final boolean directAccessAvailable = UNSAFE != null;

    static Unsafe findUnsafe() {
        try {
            // Reflection reads the private singleton field; any failure leaves UNSAFE null.
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Callers must check the flags first, since with UNSAFE null these helpers throw
     * NullPointerException.
     */
    public static long objectFieldOffset(Field field) {
        return UNSAFE.objectFieldOffset(field);
    }

    public static Object getObject(long offset, Object target) {
        return UNSAFE.getObject(target, offset);
    }

    public static void putObject(long offset, Object target, Object value) {
        UNSAFE.putObject(target, offset, value);
    }
}
