package unnamed;

import android.view.View;

/**
 * Shared default objects by kind: SUCCESS the result of a finished operation, INTERCEPTOR the key of
 * a coroutine's dispatcher in its context, 24 the pool of a buffer factory; kind 14 pads an
 * activity's "content" view by the system bars.
 */
public final class Defaults implements WindowInsetsCallback, DataStoreKey {
    public static final Defaults SUCCESS = new Defaults(0);
    public static final Defaults INTERCEPTOR = new Defaults(1);
    public final int kind;

    public Defaults(int kind) {
        this.kind = kind;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        InsetsCompat bars = insets.getInsets(519);
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }

    @Override
    public final String toString() {
        return this == SUCCESS ? "SUCCESS" : this == INTERCEPTOR ? "ContinuationInterceptor" : "Defaults(" + kind + ")";
    }
}
