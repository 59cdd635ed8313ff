package unnamed;

import android.os.SystemClock;

/** A clock: kind 14 gives wall time, kind 11 the time since boot, in milliseconds. */
public class BarcodeSection {
    public final int kind;

    public BarcodeSection(int kind) {
        this.kind = kind;
    }

    public long getTime() {
        return kind == 14 ? System.currentTimeMillis() : SystemClock.elapsedRealtime();
    }
}
