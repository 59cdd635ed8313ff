/*
 * Exercises ViewStyleApplier over maps the test fills in itself: colours resolved from a resource
 * id or a literal value, and images taken from a resource id, scaled to a height in dp, or
 * replaced by a drawable given directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import com.ralnevio.dr.fullauthrfid.R;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reader's look is customised by colours and images given as resources or as values. */
@RunWith(RobolectricTestRunner.class)
public class ViewStyleApplierTest {
    /**
     * Handed to the applier's constructor and filled afterwards, so the applier must read these
     * same maps when asked.
     */
    private final HashMap<Object, Object> colors = new HashMap<>();
    private final HashMap<Object, Object> drawableIds = new HashMap<>();
    private final HashMap<Object, Object> drawables = new HashMap<>();
    private final ViewStyleApplier style = new ViewStyleApplier(colors, new HashMap<>(), drawableIds, drawables,
            new HashMap<>(), new HashMap<>(), new HashMap<>());

    @Test
    public void colourIsAResourceOrALiteralValue() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        ResourceKey frame = new ResourceKey(1);
        ResourceKey hint = new ResourceKey(2);
        // One colors map holds both a resource id and an ARGB value, both widened to long, and
        // each must resolve to the right colour.
        colors.put(frame, (long) R.color.regBackgroundPrimaryInverted);
        colors.put(hint, (long) Color.rgb(0x12, 0x34, 0x56));

        assertEquals(resources.getColor(R.color.regBackgroundPrimaryInverted, null), style.resolveColor(frame, resources));
        assertEquals(Color.rgb(0x12, 0x34, 0x56), style.resolveColor(hint, resources));
        // A key with no entry gives 0.
        assertEquals(0, style.resolveColor(new ResourceKey(3), resources));
    }

    @Test
    public void imageLoadsFromItsResourceScaledToTheHeightAsked() {
        Context context = RuntimeEnvironment.getApplication();
        Resources resources = context.getResources();
        float density = resources.getDisplayMetrics().density;
        DrawableKey logo = new DrawableKey(7);
        drawableIds.put(logo, R.drawable.image_page_main);
        Drawable original = resources.getDrawable(R.drawable.image_page_main, null);
        // Half the drawable's intrinsic height in dp, so the image must be scaled down; for
        // example 200 px at density 2 gives 50.
        int smaller = Math.round(original.getIntrinsicHeight() / density / 2);
        ImageView view = new ImageView(context);

        style.applyImage(view, resources, logo, smaller);

        Drawable shown = view.getDrawable();
        assertTrue(shown instanceof BitmapDrawable);
        // The height asked is in dp: 50 dp at density 2 comes back as 100 px, and the width must
        // match it.
        assertEquals(Math.round(smaller * density), ((BitmapDrawable) shown).getBitmap().getHeight());
        assertEquals(((BitmapDrawable) shown).getBitmap().getHeight(), ((BitmapDrawable) shown).getBitmap().getWidth());

        Drawable given = new ColorDrawable(Color.RED);
        // Keyed by logo.id in drawables, and this entry must take precedence over the resource id
        // in drawableIds.
        drawables.put(logo.id, given);
        style.applyImage(view, resources, logo, 0);
        assertSame("an image set directly wins over the resource", given, view.getDrawable());
    }
}
