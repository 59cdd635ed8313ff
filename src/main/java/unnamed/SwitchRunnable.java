/*
 * Runnable that carries one boolean to one of two actions chosen by kind. Kind 0 reports the
 * outcome of native initialisation to a NativeInitCallback, and any other kind turns logging on or
 * off on a CoreEngine's native wrapper.
 */
package unnamed;

import com.ralnevio.documentreader.api.CoreEngine;
import com.ralnevio.documentreader.api.NativeCore;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;

public final class SwitchRunnable
implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public SwitchRunnable(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        boolean flag = this.flag;
        Object target = this.target;
        switch (kind) {
            case 0: {
                ((NativeInitCallback) target).onInitCompleted(flag, flag ? null : new DocumentReaderException(0, "Cannot create native wrapper"));
                return;
            }
            default: {
                // Does nothing when the engine has no native core; otherwise setEnableLogs is
                // found by name on the wrapper and invoked with the flag through BuildFlags.
                if (((CoreEngine) target).nativeCore != null) {
                    Object wrapper = NativeCore.getNativeWrapper();
                    BuildFlags.invokeMethod(wrapper, BuildFlags.findMethod(wrapper, "setEnableLogs", boolean.class), flag);
                }
                return;
            }
        }
    }
}
