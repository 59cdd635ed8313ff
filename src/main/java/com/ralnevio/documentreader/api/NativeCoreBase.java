package com.ralnevio.documentreader.api;

/** The native core under its short name; {@link NativeCore} is it. */
public abstract class NativeCoreBase {
    /** The core's native wrapper. */
    public static Object nativeWrapper() {
        return NativeCore.getNativeWrapper();
    }
}
