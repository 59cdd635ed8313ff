/*
 * Declares typed raw-offset reads and writes over a held Unsafe, one getter and one setter for
 * each of byte, boolean, float and double; subclasses supply the bodies.
 */
package unnamed;

import sun.misc.Unsafe;

/** Reads and writes fields of objects at raw offsets. */
public abstract class UnsafeAccessor {
    public final Unsafe unsafe;

    public UnsafeAccessor(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    /**
     * Getters take the offset first and the target second, while setters take the target first.
     */
    public abstract byte getByte(long offset, Object target);

    public abstract void putByte(Object target, long offset, byte value);

    public abstract boolean getBoolean(long offset, Object target);

    public abstract void putBoolean(Object target, long offset, boolean value);

    public abstract float getFloat(long offset, Object target);

    public abstract void putFloat(Object target, long offset, float value);

    public abstract double getDouble(long offset, Object target);

    public abstract void putDouble(Object target, long offset, double value);
}
