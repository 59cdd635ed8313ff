package unnamed;

import android.app.ActionBar;

/** The screen's action bar, if its theme has one; without one the calls do nothing. */
public final class ActionBarCompat {
    public final ActionBar actionBar;

    public ActionBarCompat(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public final void setDisplayHomeAsUpEnabled(boolean enabled) {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(enabled);
        }
    }

    public final void hide() {
        if (actionBar != null) {
            actionBar.hide();
        }
    }
}
