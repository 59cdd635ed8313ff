/*
 * Routes a view's focus change to one of two targets chosen by kind. Kind 0 re-applies a
 * ControllerBase's current state, while any other kind records the focus flag on an EditTextState
 * and refreshes it.
 */
package unnamed;

import android.view.View;

public final class FocusHandler implements View.OnFocusChangeListener {
    public final int kind;
    public final Target owner;

    public FocusHandler(Target target, int i) {
        this.kind = i;
        this.owner = target;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        int i = this.kind;
        Target target = this.owner;
        switch (i) {
            case 0:
                // The cast throws ClassCastException if a kind-0 handler was built with a target
                // that is not a ControllerBase, and likewise for EditTextState below.
                ControllerBase controllerBase = (ControllerBase) target;
                controllerBase.applyState(controllerBase.currentState());
                return;
            default:
                EditTextState editTextState = (EditTextState) target;
                editTextState.hasFocus = z;
                editTextState.refresh();
                // Only focus loss clears the active and dirty state, and gaining focus leaves both
                // unchanged.
                if (!z) {
                    editTextState.setActive(false);
                    editTextState.dirty = false;
                    return;
                }
                return;
        }
    }
}
