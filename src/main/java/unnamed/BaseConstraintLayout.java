package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintLayout extends ConstraintLayout implements ConstraintHost {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * Calls the ConstraintLayout constructor with a null context.
     */
    protected BaseConstraintLayout() {
        super(null);
    }
}
