package unnamed;

import android.view.View;

/** A holder of the verification statuses list. */
public abstract class StatusListHolder extends BaseItemHolder {
    public StatusListHolder(View view) {
        super(view);
    }

    public abstract void bind(AboutItem item);
}
