/*
 * Builds an accessor for a few non-public members of InputMethodManager. It resolves them once
 * through reflection, then wraps them in an object whose methods read them from any manager passed
 * in. If any member cannot be found, it returns an accessor whose methods all report nothing, so
 * callers never need to handle the failure themselves.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Shared lambdas; INPUT_METHOD_ACCESSOR_FACTORY makes the accessor of the input method manager's hidden state. */
public final class SharedLambdas implements Action {
    public static final SharedLambdas INPUT_METHOD_ACCESSOR_FACTORY = new SharedLambdas();

    private SharedLambdas() {}

    /** An accessor over InputMethodManager's hidden fields, or one that finds nothing where they are missing. */
    @Override
    public final Object invoke() {
        // All three members are looked up before the accessor is built. If any one of them is
        // missing, control goes straight to the fallback, so an accessor never has only some of
        // the members.
        try {
            Field servedView = InputMethodManager.class.getDeclaredField("mServedView");
            servedView.setAccessible(true);
            Field handler = InputMethodManager.class.getDeclaredField("mH");
            handler.setAccessible(true);
            Method acceptingText = InputMethodManager.class.getDeclaredMethod("isAcceptingText");
            acceptingText.setAccessible(true);
            // The anonymous accessor captures the resolved Field and Method objects, so the
            // reflective lookup cost is paid once for each invoke.
            return new InputMethodManagerAccessor() {
                @Override
                public boolean isAcceptingText(InputMethodManager manager) {
                    try {
                        // An exception thrown inside isAcceptingText arrives as
                        // InvocationTargetException. That is a ReflectiveOperationException, so it
                        // also yields false.
                        return (Boolean) acceptingText.invoke(manager);
                    } catch (ReflectiveOperationException e) {
                        return false;
                    }
                }

                @Override
                public Object getInputBinding(InputMethodManager manager) {
                    try {
                        // Returns the raw value of mH as an Object, without casting it.
                        return handler.get(manager);
                    } catch (IllegalAccessException e) {
                        return null;
                    }
                }

                @Override
                public View getServedView(InputMethodManager manager) {
                    try {
                        // If the field holds something that is not a View, the cast fails, and the
                        // method returns null instead of throwing.
                        return (View) servedView.get(manager);
                    } catch (IllegalAccessException | ClassCastException e) {
                        return null;
                    }
                }
            };
        } catch (ReflectiveOperationException e) {
            // The warning is logged once, when the accessor is built, and not on every later call.
            Log.w("ImmLeaks", "Could not read InputMethodManager fields", e);
            // The fallback answers false and null for every manager.
            return new InputMethodManagerAccessor() {
                @Override
                public boolean isAcceptingText(InputMethodManager manager) {
                    return false;
                }

                @Override
                public Object getInputBinding(InputMethodManager manager) {
                    return null;
                }

                @Override
                public View getServedView(InputMethodManager manager) {
                    return null;
                }
            };
        }
    }
}
