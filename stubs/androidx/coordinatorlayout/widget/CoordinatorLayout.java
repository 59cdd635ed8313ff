// Stand-in for androidx.coordinatorlayout.widget.CoordinatorLayout: a FrameLayout that hosts the
// app's scrolling content and the snackbars shown over it.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
