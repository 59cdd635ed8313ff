package unnamed;

import android.view.View;

public final class WindowInsetsListener implements WindowInsetsCallback {
    public WindowInsetsListener(AnimatedItem animatedItem){
        this.owner = animatedItem;
    }

    public final AnimatedItem owner;


    @Override
    public InsetsInfo onApplyInsets(View v, InsetsInfo windowInsets) {
        this.owner.bottomInset = windowInsets.bottomInset();
        this.owner.leftInset = windowInsets.leftInset();
        this.owner.rightInset = windowInsets.rightInset();
        AnimatedItem animatedItem = this.owner;
        animatedItem.updateInsets();
        return windowInsets;
    }

    public void hideAndReset(View view) {
        if (view.getParent() != null) {
            // 8 is View.GONE. Only attached views are hidden, but onViewHidden(0) runs either way.
            view.setVisibility(8);
        }
        this.owner.onViewHidden(0);
    }
}
