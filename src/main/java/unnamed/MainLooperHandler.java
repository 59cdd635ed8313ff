package unnamed;

import android.os.Handler;
import android.os.Looper;

/** A handler of a looper, made for one kind of poster. */
public final class MainLooperHandler extends Handler {
    public final int kind;

    public MainLooperHandler(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }
}
