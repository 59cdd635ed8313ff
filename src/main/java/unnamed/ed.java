package unnamed;

import android.view.View;

import java.util.HashMap;

/**
 * The values of a view that a transition captures before and after a change.
 */
public final class ed {
    public final HashMap values = new HashMap();
    public View view;
}
