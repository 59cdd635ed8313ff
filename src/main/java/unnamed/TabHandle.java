package unnamed;

import android.view.View;

/** A tab as a tab strategy configures it: its title, or a custom view shown in its place. */
public abstract class TabHandle {
    public View customView;

    public abstract TabHandle setText(CharSequence text);

    /** Shows the tab's current custom view or title. */
    public abstract void updateView();
}
