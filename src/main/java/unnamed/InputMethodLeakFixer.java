/*
 * Lifecycle observer that, when its activity is destroyed, inspects the input method manager's
 * internal state through an accessor taken from the shared reflector. It locks the manager's input
 * binding object and reads the served view. It stops if there is no served view or the view is
 * still attached to a window. Only for a detached view while text input is accepted does it call
 * the manager again.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class InputMethodLeakFixer implements LifecycleEventObserver {

    public final BaseActivity2 activity;
    public static final ResultUnit reflector;

    static {
        SharedLambdas accessorFactory = SharedLambdas.INPUT_METHOD_ACCESSOR_FACTORY;
        reflector = new ResultUnit(accessorFactory);
    }

    public InputMethodLeakFixer(BaseActivity2 baseActivity2) {
        this.activity = baseActivity2;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, LifecycleEvent event) {
        // Every other lifecycle event is ignored.
        if (event == LifecycleEvent.ON_DESTROY) {
            BaseActivity2 baseActivity2 = this.activity;
            Object systemService = baseActivity2.getSystemService("input_method");
            systemService.getClass();
            InputMethodManager inputMethodManager = (InputMethodManager) systemService;
            InputMethodManagerAccessor inputMethodManagerAccessor = (InputMethodManagerAccessor) reflector.getValue();
            Object inputBinding = inputMethodManagerAccessor.getInputBinding(inputMethodManager);
            // Without a binding object there is nothing to check.
            if (inputBinding != null) {
                boolean acceptingText;
                // The reads happen under the binding's own lock, so the served view and the
                // accepting-text flag come from one consistent state.
                synchronized (inputBinding) {
                    View servedView = inputMethodManagerAccessor.getServedView(inputMethodManager);
                    if (servedView == null) {
                        return;
                    }
                    if (servedView.isAttachedToWindow()) {
                        return;
                    }
                    acceptingText = inputMethodManagerAccessor.isAcceptingText(inputMethodManager);
                }
                if (acceptingText) {
                    inputMethodManager.isActive();
                }
            }
        }
    }
}
