/*
 * Value type for text layout settings (paint, text direction, break strategy and hyphenation
 * frequency), built either directly or from a platform PrecomputedText.Params. equals and hashCode
 * compare the paint by its measurable attributes rather than by identity, and they pick
 * single-locale or locale-list accessors by API level. toString lists the same attributes.
 */
package unnamed;

import android.os.Build;
import android.os.LocaleList;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextLayoutParams {
    public final int breakStrategy;
    public final int hyphenationFrequency;
    public final TextPaint textPaint;
    public final TextDirectionHeuristic textDirection;

    public TextLayoutParams(TextPaint textPaint, TextDirectionHeuristic textDir, int breakStrategy, int hyphenationFrequency) {
        // On API 29 and later the values also pass through the helper's platform params builder
        // before the fields are stored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            SessionConfigurationHelper.buildParams(SessionConfigurationHelper.newParamsBuilder(textPaint).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).setTextDirection(textDir));
        }
        this.textPaint = textPaint;
        this.textDirection = textDir;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    public TextLayoutParams(PrecomputedText.Params params) {
        // Reads the four settings back from the platform params.
        this.textPaint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TextLayoutParams)) {
            return false;
        }
        boolean equals;
        TextLayoutParams textLayoutParams = (TextLayoutParams) obj;
        // Typeface equality is worked out first but applied only in the final check; two null
        // typefaces count as equal.
        if (this.textPaint.getTypeface() == null) {
            if (textLayoutParams.textPaint.getTypeface() == null) {
                equals = true;
            } else {
                equals = false;
            }
        } else {
            equals = this.textPaint.getTypeface().equals(textLayoutParams.textPaint.getTypeface());
        }
        // Compares the paint attributes one by one. Floats use !=, so a NaN attribute never
        // matches, and font feature settings use TextUtils.equals, which accepts two nulls.
        if (this.textPaint.getTextSize() != textLayoutParams.textPaint.getTextSize() || this.textPaint.getTextScaleX() != textLayoutParams.textPaint.getTextScaleX() || this.textPaint.getTextSkewX() != textLayoutParams.textPaint.getTextSkewX() || this.textPaint.getLetterSpacing() != textLayoutParams.textPaint.getLetterSpacing() || !TextUtils.equals(this.textPaint.getFontFeatureSettings(), textLayoutParams.textPaint.getFontFeatureSettings()) || this.textPaint.getFlags() != textLayoutParams.textPaint.getFlags() || this.textPaint.isElegantTextHeight() != textLayoutParams.textPaint.isElegantTextHeight()) {
            return false;
        }
        LocaleList textLocales;
        // API 24 and later compare whole locale lists through the helper; older versions compare
        // the single text locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textLocales = this.textPaint.getTextLocales();
            if (!OutputConfigurationHelper.localesEqual(textLayoutParams.textPaint.getTextLocales(), textLocales)) {
                return false;
            }
        } else if (!this.textPaint.getTextLocale().equals(textLayoutParams.textPaint.getTextLocale())) {
            return false;
        }
        // Text direction is compared by reference, then break strategy and hyphenation frequency
        // are compared as ints.
        if (equals && this.textDirection == textLayoutParams.textDirection && this.breakStrategy == textLayoutParams.breakStrategy && this.hyphenationFrequency == textLayoutParams.hyphenationFrequency) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {

        Object[] objArr;
        int sdk = Build.VERSION.SDK_INT;
        TextPaint textPaint = this.textPaint;
        TextDirectionHeuristic textDirection = this.textDirection;
        int break_strategy = this.breakStrategy;
        int hyph_frequency = this.hyphenationFrequency;
        // Hashes the same paint attributes as equals except font feature settings, choosing the
        // locale accessor by the same API level that equals uses.
        if(sdk >= 24){
            objArr = new Object[]{textPaint.getTextSize(), textPaint.getTextScaleX(),
                    textPaint.getTextSkewX(), textPaint.getLetterSpacing(), textPaint.getFlags(),
                    textPaint.getTextLocales(), textPaint.getTypeface(),
                    textPaint.isElegantTextHeight(), textDirection, break_strategy, hyph_frequency};
        }
        else{
            objArr = new Object[]{textPaint.getTextSize(), textPaint.getTextScaleX(),
                    textPaint.getTextSkewX(), textPaint.getLetterSpacing(), textPaint.getFlags(),
                    textPaint.getTextLocale(), textPaint.getTypeface(),
                    textPaint.isElegantTextHeight(), textDirection, break_strategy, hyph_frequency};
        }
        // Objects.hash boxes each value, and a null typeface hashes as 0.
        return Objects.hash(objArr);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("{");
        stringBuilder.append("textSize=" + this.textPaint.getTextSize());
        stringBuilder.append(", textScaleX=" + this.textPaint.getTextScaleX());
        stringBuilder.append(", textSkewX=" + this.textPaint.getTextSkewX());
        stringBuilder.append(", letterSpacing=" + this.textPaint.getLetterSpacing());
        stringBuilder.append(", elegantTextHeight=" + this.textPaint.isElegantTextHeight());
        // Shows the locale list from API 24 and the single locale before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stringBuilder.append(", textLocale=" + this.textPaint.getTextLocales());
        } else {
            stringBuilder.append(", textLocale=" + this.textPaint.getTextLocale());
        }
        stringBuilder.append(", typeface=" + this.textPaint.getTypeface());
        // Font variation settings are shown from API 26 but take no part in equals or hashCode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stringBuilder.append(", variationSettings=" + this.textPaint.getFontVariationSettings());
        }
        stringBuilder.append(", textDir=" + this.textDirection);
        stringBuilder.append(", breakStrategy=" + this.breakStrategy);
        stringBuilder.append(", hyphenationFrequency=" + this.hyphenationFrequency);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
