/*
 * Builds the image dialog in one pass. create stacks a title and an image for each DialogImage in
 * a scrolling column, scrolls to the selected image after layout, and wraps the column in an
 * AlertDialog. outlined draws each image's areas onto a copy of its bitmap. images must be set
 * before create is called.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

/** The results' image dialog: each image under its title, with its areas outlined. */
public final class Dialogs {
    public final int kind;
    public ArrayList<DialogImage> images;
    public int selectedIndex;

    public Dialogs(int kind) {
        this.kind = kind;
    }

    public final Dialog create(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        // A null images list throws here; an empty list gives a dialog with an empty column.
        for (DialogImage item : images) {
            TextView title = new TextView(context);
            title.setText(item.title);
            column.addView(title);
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            image.setImageBitmap(outlined(context, item));
            column.addView(image);
        }
        ScrollView scroller = new ScrollView(context);
        scroller.addView(column);
        // Each image adds two children, title then image, so entry i's title is child i*2:
        // selectedIndex 3 scrolls to child 6. Index 0 is already at the top, and out-of-range
        // indexes skip scrolling.
        if (selectedIndex > 0 && selectedIndex < images.size()) {
            // Posted so it runs after layout, when getTop returns the real offset.
            scroller.post(() -> scroller.scrollTo(0, column.getChildAt(selectedIndex * 2).getTop()));
        }
        return new AlertDialog.Builder(context).setView(scroller).create();
    }

    private static Bitmap outlined(Context context, DialogImage item) {
        Bitmap bitmap = item.image != null ? item.image.getBitmap() : null;
        // With no bitmap or no areas, the bitmap (or null) is shown unchanged.
        if (bitmap == null || item.areas == null || item.areas.isEmpty()) {
            return bitmap;
        }
        // Drawing goes onto a mutable ARGB_8888 copy, so the DialogImage's own bitmap stays
        // unmarked.
        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(item.color);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 2 dp in pixels, e.g. 6 px at a display density of 3.
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.getResources().getDisplayMetrics()));
        for (ConfigSettings area : item.areas) {
            // Area coordinates are used as bitmap pixels, not scaled to the view.
            canvas.drawRect(area.left, area.top, area.right, area.bottom, paint);
        }
        return bitmap;
    }
}
