package unnamed;

import android.view.View;

/** A holder of the menu list. */
public abstract class MenuHolder extends BaseItemHolder {
    public MenuHolder(View view) {
        super(view);
    }

    public abstract void bind(AboutItem item);
}
