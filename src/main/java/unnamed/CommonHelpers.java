/*
 * Turns lists of font files into Typeface objects using the platform Font, FontFamily and
 * CustomFallbackBuilder classes. Each font is opened through the content resolver. Files that
 * cannot be opened are dropped. A family is built from whichever fonts load, and the result is
 * null when none do. The fallback variant chains several families, and the first usable one
 * becomes the primary.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.util.List;

/**
 * Builds typefaces from downloaded font files (through the platform's Font API, 29 and up), and
 * fails an access to a property not yet set.
 */
public class CommonHelpers {
    public static void throwUninitializedProperty(String name) {
        // Raises the failure that ResultKt gives for reading the property named name before it was
        // set.
        ResultKt.throwUninitializedPropertyAccess(name);
    }

    public Typeface createFromFontInfo(Context context, FontFileInfo[] fonts, int style) {
        // Returns null when not one of the files could be opened and loaded.
        FontFamily family = family(context.getContentResolver(), fonts);
        if (family == null) {
            return null;
        }
        return new Typeface.CustomFallbackBuilder(family).setStyle(style(style)).build();
    }

    public Typeface createFromFontInfoWithFallback(int style, Context context, List families) {
        Typeface.CustomFallbackBuilder builder = null;
        // Each element of families is one FontFileInfo[] group, tried in list order.
        for (Object fonts : families) {
            FontFamily family = family(context.getContentResolver(), (FontFileInfo[]) fonts);
            if (family == null) {
                continue;
            }
            if (builder == null) {
                // The first family that loads becomes the primary. Later ones are added as
                // fallbacks in their list order.
                builder = new Typeface.CustomFallbackBuilder(family);
            } else {
                builder.addCustomFallback(family);
            }
        }
        return builder == null ? null : builder.setStyle(style(style)).build();
    }

    public static FontStyle style(int style) {
        // Maps the Typeface style bits to a FontStyle: BOLD_ITALIC gives weight 700 with an italic
        // slant, and 0 gives weight 400 upright.
        return new FontStyle((style & Typeface.BOLD) != 0 ? FontStyle.FONT_WEIGHT_BOLD : FontStyle.FONT_WEIGHT_NORMAL,
                (style & Typeface.ITALIC) != 0 ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT);
    }

    /** The family of the fonts that open; null when none does. */
    public static FontFamily family(ContentResolver resolver, FontFileInfo[] fonts) {
        FontFamily.Builder builder = null;
        for (FontFileInfo info : fonts) {
            // Try-with-resources closes each descriptor when its pass ends, including when the
            // descriptor is skipped or fails.
            try (ParcelFileDescriptor fd = resolver.openFileDescriptor(info.uri, "r", null)) {
                if (fd == null) {
                    continue;
                }
                Font font = new Font.Builder(fd).setWeight(info.weight)
                        .setSlant(info.italic ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT)
                        .setTtcIndex(info.ttcIndex).build();
                // FontFamily.Builder needs a font in its constructor, so the first loaded font
                // creates it and the rest are added.
                if (builder == null) {
                    builder = new FontFamily.Builder(font);
                } else {
                    builder.addFont(font);
                }
            } catch (IOException | IllegalArgumentException e) {
                // A font that fails to open or load is left out of the family.
            }
        }
        return builder == null ? null : builder.build();
    }
}
