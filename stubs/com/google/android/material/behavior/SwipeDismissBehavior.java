// Stand-in for com.google.android.material.behavior.SwipeDismissBehavior: a view swiped away to
// the side settles out through its DragHelper (a), then its dismiss listener (b) hides it.
package com.google.android.material.behavior;

import android.view.View;

import unnamed.DragHelper;
import unnamed.ViewDismissTask;
import unnamed.WindowInsetsListener;

public class SwipeDismissBehavior {
    public DragHelper a;
    public WindowInsetsListener b;

    public void setListener(WindowInsetsListener listener) {
        b = listener;
    }

    /** Slides the view out to the right and dismisses it. */
    public void dismiss(View view) {
        if (a == null) {
            a = new DragHelper((View) view.getParent());
        }
        if (a.settleAt(view, view.getLeft() + view.getWidth(), view.getTop())) {
            view.postOnAnimation(new ViewDismissTask(this, view, true));
        } else if (b != null) {
            b.hideAndReset(view);
        }
    }
}
