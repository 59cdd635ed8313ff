/*
 * Base activity that sends key events through shared helper logic and keeps a lifecycle registry
 * tied to itself. Key and shortcut events are first offered to KeyEventUtils.j with the window's
 * decor view, and dispatch stops if it returns true. d exposes the platform's default
 * dispatchKeyEvent through the KeyEventHandler interface, bypassing this class's override.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

public abstract class BaseActivity3 extends Activity implements LifecycleRegistryOwner, KeyEventHandler {
    public final OwnerLifecycleRegistry lifecycleRegistry = new LifecycleTracker(this);

    @Override
    public final boolean d(KeyEvent event) {
        // getClass() dereferences the argument, so a null event fails here with
        // NullPointerException.
        event.getClass();
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        event.getClass();
        View decorView = getWindow().getDecorView();
        decorView.getClass();
        if (KeyEventUtils.j(decorView, event)) {
            return true;
        }
        // Unconsumed key events go to KeyEventUtils.k, which receives this activity both as the
        // Activity and as the KeyEventHandler.
        return KeyEventUtils.k(this, decorView, this, event);
    }

    @Override
    public final boolean dispatchKeyShortcutEvent(KeyEvent event) {
        event.getClass();
        View decorView = getWindow().getDecorView();
        decorView.getClass();
        if (KeyEventUtils.j(decorView, event)) {
            return true;
        }
        return super.dispatchKeyShortcutEvent(event);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int i = AppConstants.k;
        ActivityThemeHelper.b(this);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        bundle.getClass();
        // The registry is moved to CREATED before the platform saves state.
        this.lifecycleRegistry.g(LifecycleState.CREATED);
        super.onSaveInstanceState(bundle);
    }
}
