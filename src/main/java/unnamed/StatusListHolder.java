package unnamed;

import android.view.View;

/** A holder of the verification statuses list. */
public abstract class StatusListHolder extends AboutHolder {
    public StatusListHolder(View view) {
        super(view);
    }
}
