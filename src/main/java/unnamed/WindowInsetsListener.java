/*
 * Copies the bottom, left and right insets for type mask 519 into the owner, calls its
 * updateInsets, and returns the same insets object.
 */
package unnamed;

import android.view.View;

public final class WindowInsetsListener implements WindowInsetsCallback {
    public WindowInsetsListener(AnimatedItem animatedItem){
        this.owner = animatedItem;
    }

    public final AnimatedItem owner;


    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsets) {
        InsetsCompat bars = windowInsets.getInsets(519);
        this.owner.bottomInset = bars.bottom;
        this.owner.leftInset = bars.left;
        this.owner.rightInset = bars.right;
        AnimatedItem animatedItem = this.owner;
        animatedItem.updateInsets();
        return windowInsets;
    }

    public void hideAndReset(View view) {
        // A view without a parent keeps its visibility, but the owner is still told it was hidden.
        if (view.getParent() != null) {
            view.setVisibility(View.GONE);
        }
        this.owner.onViewHidden(0);
    }
}
