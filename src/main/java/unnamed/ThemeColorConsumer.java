/*
 * Colours a processing screen when a ViewStyleApplier arrives. The background view gets the
 * background colour and the progress bar's indeterminate drawable is tinted, each colour resolved
 * against the owner's theme context.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ProgressBar;

public final class ThemeColorConsumer implements ValueConsumer {
    public final ScanFragmentBase owner;
    public final View backgroundView;
    public final ProgressBar progressBar;

    public ThemeColorConsumer(ScanFragmentBase owner, View backgroundView, ProgressBar progressBar) {
        this.owner = owner;
        this.backgroundView = backgroundView;
        this.progressBar = progressBar;
    }

    @Override
    public final void accept(Object value) {
        // Any value that is not a ViewStyleApplier fails this cast with ClassCastException.
        ViewStyleApplier style = (ViewStyleApplier) value;
        ScreenColor backgroundColor = ScreenColor.PROCESSING_SCREEN_BACKGROUND;
        ScanFragmentBase owner = this.owner;
        int color = style.getColor(backgroundColor, owner.getThemeContext());
        this.backgroundView.setBackgroundColor(color);
        // SRC_ATOP tints only the pixels the drawable draws, keeping its transparent areas.
        this.progressBar.getIndeterminateDrawable().setColorFilter(style.getColor(ScreenColor.PROCESSING_SCREEN_PROGRESS, owner.getThemeContext()), PorterDuff.Mode.SRC_ATOP);
    }
}
