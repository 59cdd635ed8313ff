package unnamed;

import android.view.View;

/** A holder of the about list. */
public abstract class AboutHolder extends BaseItemHolder {
    public AboutHolder(View view) {
        super(view);
    }

    public abstract void bind(AboutItem item);
}
