// Stand-in for androidx.appcompat.widget.Toolbar: the platform Toolbar.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Opens the overflow menu, as posted after the menu was built. */
    public void u() {
        showOverflowMenu();
    }
}
