/*
 * Byte, boolean, float and double reads and writes at an offset within a target object go straight
 * to the sun.misc.Unsafe instance inherited from the superclass. Getters take the offset before
 * the target, while setters and Unsafe itself take the target first, so each getter swaps the
 * order when forwarding. Nothing here checks the offset or the type, and with a null target Unsafe
 * treats the offset as an absolute address.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends UnsafeAccessor {
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final byte getByte(long offset, Object target) {
        return unsafe.getByte(target, offset);
    }

    @Override
    public final void putByte(Object target, long offset, byte value) {
        unsafe.putByte(target, offset, value);
    }

    @Override
    public final void putDouble(Object target, long offset, double value) {
        Unsafe unsafe = this.unsafe;
        unsafe.putDouble(target, offset, value);
    }

    @Override
    public final void putFloat(Object target, long offset, float value) {
        Unsafe unsafe = this.unsafe;
        unsafe.putFloat(target, offset, value);
    }

    @Override
    public final void putBoolean(Object target, long offset, boolean value) {
        Unsafe unsafe = this.unsafe;
        unsafe.putBoolean(target, offset, value);
    }

    @Override
    public final boolean getBoolean(long offset, Object target) {
        return unsafe.getBoolean(target, offset);
    }

    @Override
    public final float getFloat(long offset, Object target) {
        return unsafe.getFloat(target, offset);
    }

    @Override
    public final double getDouble(long offset, Object target) {
        return unsafe.getDouble(target, offset);
    }
}
