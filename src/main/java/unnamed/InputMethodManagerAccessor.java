/*
 * Abstract access to an InputMethodManager's text-acceptance state, input binding and served view.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public abstract class InputMethodManagerAccessor {
    public abstract boolean isAcceptingText(InputMethodManager manager);

    public abstract Object getInputBinding(InputMethodManager manager);

    public abstract View getServedView(InputMethodManager manager);
}
