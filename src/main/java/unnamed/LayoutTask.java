package unnamed;

import android.view.View;

/**
 * Runs once a view is laid out, just before its next draw (PreDrawListener.add). Kind 2: the string
 * list sheet (owner) takes the height of its content (target) as its peek height, so the collapsed
 * sheet still shows every row.
 */
public final class LayoutTask implements Runnable {
    public final View view;
    public final Object owner;
    public final View target;
    public final int kind;

    public LayoutTask(View view, Object owner, View target, int kind) {
        this.view = view;
        this.owner = owner;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                StringListBottomSheet sheet = (StringListBottomSheet) owner;
                ((BaseBottomSheetDialog) sheet.dialog).behavior.peekHeight = target.getHeight();
                return;
            default:
                return;
        }
    }
}
