/*
 * Runnable with two uses, fixed by the constructor. Kind 0 sends one event to a LifecycleRegistry
 * at most once and then sets dismissed, so later runs do nothing. Kind 1 reposts itself on the
 * view's next animation frame for as long as the behaviour's drag helper is still settling. Once
 * settling ends, it hides and resets the view, but only if dismissed was true at construction.
 */
package unnamed;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class ViewDismissTask implements Runnable {
    public final int kind;
    public final Object view;
    public final Object target;
    /**
     * For kind 0 this means the event was already sent; for kind 1 it means the view should be
     * hidden once settling ends.
     */
    public boolean dismissed;

    public ViewDismissTask(LifecycleRegistry lifecycleRegistry, LifecycleEvent lifecycleEvent) {
        this.kind = 0;
        // Throws NullPointerException at construction when either argument is null.
        lifecycleRegistry.getClass();
        lifecycleEvent.getClass();
        this.view = lifecycleRegistry;
        this.target = lifecycleEvent;
    }

    public ViewDismissTask(SwipeDismissBehavior swipeDismissBehavior, View view, boolean z) {
        this.kind = 1;
        this.target = swipeDismissBehavior;
        this.view = view;
        this.dismissed = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                if (!this.dismissed) {
                    ((LifecycleRegistry) this.view).d((LifecycleEvent) this.target);
                    this.dismissed = true;
                    return;
                }
                return;
            default:
                SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.target;
                DragHelper dragHelper = swipeDismissBehavior.a;
                // While continueSettling reports more motion, the task runs again on the next
                // frame until the view comes to rest.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    ((View) this.view).postOnAnimation(this);
                    return;
                } else if (this.dismissed && swipeDismissBehavior.b != null) {
                    swipeDismissBehavior.b.hideAndReset((View) this.view);
                    return;
                } else {
                    return;
                }
        }
    }
}
