/*
 * A character span that sets the paint colour of the text it covers. As an UpdateAppearance span,
 * it changes how the text is drawn but not its layout.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * Colours the text it spans.
 */
public final class ColorSpan extends CharacterStyle implements UpdateAppearance {
    public final int color;

    public ColorSpan(int color) {
        this.color = color;
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        paint.setColor(color);
    }
}
