package unnamed;

import android.view.View;

/**
 * Something a text field shows at its end, such as a clear or drop-down icon; view is that icon.
 */
public abstract class Target {
    public final View view;

    public Target(View view) {
        this.view = view;
    }
}
