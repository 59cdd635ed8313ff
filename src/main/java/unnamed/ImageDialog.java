/*
 * Builds a horizontal strip of screen-wide images inside a dialog: each item becomes a bitmap in
 * an image view, the row sits in a scroll view, and the scroll is set so the chosen image fills
 * the view.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralnevio.documentreader.api.internal.utils.DocReaderBitmap;

import java.util.ArrayList;

/**
 * A dialog showing a row of result images (images) or graphic fields (imageItems), scrolled to
 * imagePosition.
 */
public final class ImageDialog {
    public final int kind;
    public ArrayList images;
    public ArrayList imageItems;
    public int imagePosition;

    public ImageDialog(int kind) {
        this.kind = kind;
    }

    public final Dialog build(Context context) {
        LinearLayout row = new LinearLayout(context);
        // images wins over imageItems; with both null the dialog is empty.
        ArrayList items = images != null ? images : imageItems != null ? imageItems : new ArrayList();
        for (Object item : items) {
            // Items of any other type give a null bitmap and so an empty image view.
            Bitmap bitmap = item instanceof ResultImage ? ((ResultImage) item).bitmap
                    : item instanceof DocReaderBitmap ? ((DocReaderBitmap) item).getBitmap() : null;
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            image.setImageBitmap(bitmap);
            row.addView(image, new LinearLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        final HorizontalScrollView scroller = new HorizontalScrollView(context);
        scroller.addView(row);
        // Each image is one screen width wide, so position 2 on a 1080-pixel screen scrolls to
        // 2160.
        final int x = imagePosition * context.getResources().getDisplayMetrics().widthPixels;
        // Posted so it runs after layout, when the row has a width to scroll across.
        scroller.post(() -> scroller.scrollTo(x, 0));
        return new AlertDialog.Builder(context).setView(scroller).create();
    }
}
