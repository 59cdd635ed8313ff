package unnamed;

import android.view.KeyEvent;

/** A component that dispatches a key event past its own dispatchKeyEvent override. */
public interface KeyEventHandler {
    boolean d(KeyEvent event);
}
