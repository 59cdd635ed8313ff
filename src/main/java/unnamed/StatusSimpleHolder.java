package unnamed;

import android.view.View;

/** A plain row of the statuses list (see SimpleHolder). */
public final class StatusSimpleHolder extends SimpleHolder {
    public StatusSimpleHolder(View view, int kind) {
        super(view, kind);
    }
}
