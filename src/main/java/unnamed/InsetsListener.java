package unnamed;

import android.view.View;

/**
 * Keeps a view clear of the system bars: kind 11 pads the main screen at its sides and top, kind 12
 * pads the snackbar area at the bottom, also above the keyboard.
 */
public final class InsetsListener implements WindowInsetsCallback {
    public final int kind;

    public InsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        if (kind == 11) {
            InsetsCompat bars = insets.getInsets(519);
            view.setPadding(bars.left, bars.top, bars.right, view.getPaddingBottom());
        } else {
            InsetsCompat bars = insets.getInsets(519 | android.view.WindowInsets.Type.ime());
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bars.bottom);
        }
        return insets;
    }
}
