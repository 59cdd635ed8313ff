/*
 * Applies style values from seven lookup maps to Android views: colours and tints, backgrounds,
 * images, compound drawables, text sizes and typefaces. Each apply method returns early when its
 * view or its Resources or Context is null, then uses the first source that is set, a ready
 * Drawable or Typeface before a stored resource id. Colour values are Longs that may be a colour
 * resource id or a literal colour. getResourceTypeName tells the two apart, and a
 * NotFoundException makes the value be used as a literal. Images can be shrunk to a height limit
 * by scaleDrawable before display.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

public final class ViewStyleApplier {

    /**
     * Long values per ResourceKey or ScreenColor, each a colour or drawable resource id or a
     * literal colour number.
     */
    public final HashMap resourceIds;
    /**
     * Ready drawables per ResourceKey, checked before resourceIds by applyTint and
     * applyBackground.
     */
    public final HashMap drawableCache;
    /**
     * Integer drawable resource ids per DrawableKey; the apply methods treat 0 as unset.
     */
    public final HashMap drawableResIds;
    /**
     * Ready drawables keyed by DrawableKey.id rather than by the key itself; they take precedence
     * over drawableResIds.
     */
    public final HashMap drawables;
    /**
     * Integer font resource ids per TextKey, used only when typefaces has no entry for that key.
     */
    public final HashMap fontResIds;
    public final HashMap typefaces;
    /**
     * Integer text sizes per TextKey; only positive values are applied.
     */
    public final HashMap textSizes;

    public ViewStyleApplier(HashMap resourceIds, HashMap drawableCache, HashMap drawableResIds, HashMap drawables, HashMap fontResIds, HashMap typefaces, HashMap textSizes) {
        this.resourceIds = resourceIds;
        this.drawableCache = drawableCache;
        this.drawableResIds = drawableResIds;
        this.drawables = drawables;
        this.fontResIds = fontResIds;
        this.typefaces = typefaces;
        this.textSizes = textSizes;
    }

    /**
     * Scales a drawable down so its height does not exceed the specified dp height.
     *
     * @param resources may not be null
     * @param drawable  nullable drawable; if null, method returns null
     * @param heightDp  target height in dp
     * @return scaled drawable, the original drawable, or null
     */
    public static Drawable scaleDrawable(Resources resources, Drawable drawable, int heightDp) {
        if (drawable == null) return null;

        // Converts dp to pixels with the screen density, for example 50 dp at density 2.0 gives
        // 100 px.
        int heightPx = Math.round(heightDp * resources.getDisplayMetrics().density);

        int originalWidth = drawable.getIntrinsicWidth();
        int originalHeight = drawable.getIntrinsicHeight();

        // A drawable already no taller than the limit comes back unchanged. So does one that
        // reports no intrinsic size (a plain colour drawable reports -1), because it has no ratio
        // to scale by.
        if (originalHeight <= heightPx || originalHeight <= 0 || originalWidth <= 0) {
            return drawable;
        }

        // Width keeps the aspect ratio: a 400x200 drawable with a 100 px limit has a ratio of 2.0
        // and is drawn into a 200x100 bitmap.
        float ratio = (float) originalWidth / (float) originalHeight;
        int scaledWidth = Math.round(heightPx * ratio);

        Bitmap bitmap = Bitmap.createBitmap(scaledWidth, heightPx, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // setBounds changes the bounds of the passed drawable itself before it is drawn onto the
        // new bitmap.
        drawable.setBounds(0, 0, scaledWidth, heightPx);
        drawable.draw(canvas);

        return new BitmapDrawable(resources, bitmap);
    }

    /**
     * Safely resolves a color ID.
     *
     * @return resolved color or fallback to original value
     */
    public final int resolveColor(ResourceKey resourceKey, Resources resources) {
        // A missing key yields 0, which as a colour is fully transparent.
        Long idLong = (Long) resourceIds.get(resourceKey);

        long result;
        if (idLong == null) {
            result = 0L;
        } else {
            int rawResId = idLong.intValue();
            try {
                // A colour resource id is resolved through Resources, and a value of any other
                // resource type is returned as the raw number.
                if (resources.getResourceTypeName(rawResId).equals("color")) {
                    result = resources.getColor(rawResId);
                } else {
                    result = rawResId;
                }
            } catch (Resources.NotFoundException e) {
                // A number that is not a resource id, such as a literal ARGB colour stored in the
                // map, throws NotFoundException and is returned unchanged.
                result = rawResId;
            }
        }
        return (int) result;
    }


    /** The colour a style sets for a processing screen part, resolved like resolveColor; 0 if unset. */
    public final int getColor(ScreenColor key, Context context) {
        Long id = (Long) resourceIds.get(key);
        if (id == null) {
            return 0;
        }
        try {
            // Unlike resolveColor, a colour resource is read through Context.getColor, which
            // resolves it against the context's theme.
            return context.getResources().getResourceTypeName(id.intValue()).equals("color") ? context.getColor(id.intValue()) : id.intValue();
        } catch (Resources.NotFoundException e) {
            return id.intValue();
        }
    }


    /**
     * Returns a drawable styled for the key. A drawableCache entry wins outright, a drawable
     * resource replaces the input, and a colour resource or literal colour tints the input. A null
     * drawable or null resources gives null, and a key with no stored id gives the input
     * unchanged.
     */
    public final Drawable applyTint(Drawable drawable, Resources resources, ResourceKey resourceKey) {
        if (drawable == null || resources == null) return null;

        Drawable cached = (Drawable) drawableCache.get(resourceKey);
        if (cached != null) return cached;

        Long idLong = (Long) resourceIds.get(resourceKey);
        if (idLong == null) return drawable;
        int rawResId = idLong.intValue();

        int finalResId = rawResId;

        try {
            String resType = resources.getResourceTypeName(rawResId);
            if (resType.equals("color")) {
                finalResId = resources.getColor(rawResId);
            } else if (resType.equals("drawable")) {
                ThreadLocal threadLocal = ThreadLocalHolder.threadLocal;
                Drawable drawableResInstance = resources.getDrawable(rawResId, null);
                return drawableResInstance;
            }
        } catch (Resources.NotFoundException e) {
            finalResId = rawResId;
        }

        // setTint changes the passed drawable itself. The value is either a resolved colour or the
        // stored number taken as a colour.
        drawable.setTint(finalResId);
        return drawable;
    }

    /**
     * True when a ready drawable is stored under the key's id or a resource id is stored under the
     * key itself. The stored values are not inspected.
     */
    public final boolean hasDrawable(DrawableKey resourceKey) {
        return drawables.get(resourceKey.id) != null || drawableResIds.get(resourceKey) != null;
    }

    /**
     * A cached drawable or a drawable resource replaces the button's background, while a colour
     * resource or literal colour tints the current one. A missing or zero id leaves the button
     * untouched.
     */
    public final void applyBackground(Button button, Resources resources, ResourceKey resourceKey) {
        if (button == null || resources == null) return;

        Drawable cached = (Drawable) drawableCache.get(resourceKey);
        if (cached != null) {
            button.setBackground(cached);
            return;
        }

        Long idLong = (Long) resourceIds.get(resourceKey);
        if (idLong == null || idLong.longValue() == 0L) return;
        int rawResId = idLong.intValue();

        int finalResId = rawResId;

        try {
            String resType = resources.getResourceTypeName(rawResId);
            if (resType.equals("color")) {
                finalResId = resources.getColor(rawResId);
            } else if (resType.equals("drawable")) {
                ThreadLocal threadLocal = ThreadLocalHolder.threadLocal;
                Drawable drawable = resources.getDrawable(rawResId, null);
                button.setBackground(drawable);
                return;
            }
        } catch (Resources.NotFoundException e) {
            finalResId = rawResId;
        }

        // The button must already have a background here, because the colour is applied as a tint
        // to it rather than set as a new background.
        button.getBackground().setTint(finalResId);
    }

    /**
     * Size and typeface are applied independently, so a positive size is set (in sp, TextView's
     * default unit) even when no typeface is found. A stored Typeface takes precedence over a font
     * resource id, and an id of 0 means no font.
     */
    public final void applyTextStyle(TextKey textKey, Context context, Button button) {
        if (button == null || context == null) return;

        Integer size = (Integer) textSizes.get(textKey);
        if (size != null && size.intValue() > 0) {
            button.setTextSize(size.intValue());
        }

        Typeface typeface = (Typeface) typefaces.get(textKey);
        if (typeface != null) {
            button.setTypeface(typeface);
            return;
        }

        Integer fontResId = (Integer) fontResIds.get(textKey);
        if (fontResId == null || fontResId.intValue() == 0) return;

        Typeface resolved = ThreadLocalHolder.loadFont(context, fontResId.intValue());
        button.setTypeface(resolved);
    }

    /**
     * Shows the key's ready drawable, or else loads its resource id. An id of 0, or any exception
     * while loading or setting, leaves the current image as it was.
     */
    public final void applyImageDrawable(ImageButton imageButton, Resources resources, DrawableKey resourceKey) {
        if (imageButton == null || resources == null) return;

        Drawable direct = (Drawable) drawables.get(resourceKey.id);
        if (direct != null) {
            imageButton.setImageDrawable(direct);
            return;
        }

        Integer resIdInt = (Integer) drawableResIds.get(resourceKey);
        int resIdValue = (resIdInt == null) ? 0 : resIdInt.intValue();

        if (resIdValue != 0) {
            try {
                ThreadLocal threadLocal = ThreadLocalHolder.threadLocal;
                Drawable drawable = resources.getDrawable(resIdValue, null);
                imageButton.setImageDrawable(drawable);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Works like applyImageDrawable, but a positive heightDp caps the image height through
     * scaleDrawable, and zero or less shows the image unscaled.
     */
    public final void applyImage(ImageView imageView, Resources resources, DrawableKey resourceKey, int heightDp) {
        if (imageView == null || resources == null) return;

        Drawable direct = (Drawable) drawables.get(resourceKey.id);
        if (direct != null) {
            imageView.setImageDrawable(heightDp > 0 ? scaleDrawable(resources, direct, heightDp) : direct);
            return;
        }

        Integer resIdInt = (Integer) drawableResIds.get(resourceKey);
        int resIdValue = (resIdInt == null) ? 0 : resIdInt.intValue();

        if (resIdValue != 0) {
            try {
                ThreadLocal threadLocal = ThreadLocalHolder.threadLocal;
                Drawable resolved = resources.getDrawable(resIdValue, null);
                imageView.setImageDrawable(heightDp > 0 ? scaleDrawable(resources, resolved, heightDp) : resolved);
            } catch (Exception e) {
                // ignore if resource not found
            }
        }
    }

    public final void applyTextAppearance(TextKey key, Context context, TextView textView) {
        if (textView == null || context == null) return;

        Integer size = (Integer) textSizes.get(key);
        if (size != null && size.intValue() > 0) {
            // From API 26 TextView ignores setTextSize while auto-sizing is enabled, which is why
            // AutoSizeHelper.disableAutoSize runs before the size is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AutoSizeHelper.disableAutoSize(textView);
                textView.setTextSize((float) size.intValue());
            } else {
                textView.setTextSize((float) size.intValue());
            }
        }

        Typeface direct = (Typeface) typefaces.get(key);
        if (direct != null) {
            textView.setTypeface(direct);
            return;
        }

        Integer fontResId = (Integer) fontResIds.get(key);
        // A failed font load is caught, so the current typeface stays and the size set above still
        // applies.
        if (fontResId != null && fontResId.intValue() != 0) {
            try {
                Typeface resolved = ThreadLocalHolder.loadFont(context, fontResId.intValue());
                textView.setTypeface(resolved);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Places the key's drawable above the text, capped at 100 dp tall, so at density 3.0 a 600 px
     * tall drawable becomes 300 px tall. Exceptions from loading or setting are swallowed and
     * leave the view as it was.
     */
    public final void applyCompoundDrawable(TextView textView, Resources resources, DrawableKey resourceKey) {
        if (textView == null || resources == null) return;

        Drawable direct = (Drawable) drawables.get(resourceKey.id);
        if (direct != null) {
            Drawable scaled = scaleDrawable(resources, direct, 100);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, scaled, null, null);
            return;
        }

        Integer resIdInt = (Integer) drawableResIds.get(resourceKey);
        int resIdValue = (resIdInt == null) ? 0 : resIdInt.intValue();

        if (resIdValue != 0) {
            try {
                ThreadLocal threadLocal = ThreadLocalHolder.threadLocal;
                Drawable drawable = resources.getDrawable(resIdValue, null);
                Drawable scaled = scaleDrawable(resources, drawable, 100);
                textView.setCompoundDrawablesWithIntrinsicBounds(null, scaled, null, null);
            } catch (Exception e) {
            }
        }
    }
}
