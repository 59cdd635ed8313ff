/*
 * Abstract ConstraintLayout base that also implements ConstraintHost and sets its DEFAULT_STATE
 * constant to 0 in a static initializer.
 */
package unnamed;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintLayout extends ConstraintLayout implements ConstraintHost {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * Calls the ConstraintLayout constructor with the subclass's context.
     */
    protected BaseConstraintLayout(Context context) {
        super(context);
    }
}
