// Stand-in for Material's BottomSheetDragHandleView: the handle image at the top of a bottom
// sheet. This stand-in has no sheet behavior to expand or collapse, so a() does not consume the
// long click.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BottomSheetDragHandleView extends ImageView {
    /** The default style of the handle. */
    public static final int v = 0;

    public BottomSheetDragHandleView(Context context) {
        super(context);
    }

    public BottomSheetDragHandleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Expands or collapses the sheet when it can; false when nothing changed. */
    public boolean a() {
        return false;
    }
}
