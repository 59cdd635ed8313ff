package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A drawable drawn into a bitmap, fetched as that bitmap. wrap makes the bitmap and the load data
 * that hands it on.
 */
public final class DrawableHelper implements LoadData.Fetcher {
    public final Bitmap bitmap;

    public DrawableHelper(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Draws drawable into a bitmap of its own size. A drawable without a size of its own (such as
     * a colour) takes width x height; Integer.MIN_VALUE asks for the original size, so such a
     * drawable then gives null. The pool holds no bitmaps to reuse, so the bitmap is a new one.
     */
    public static LoadData wrap(BitmapPool pool, Drawable drawable, int width, int height) {
        int drawWidth = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int drawHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        if (drawWidth <= 0 || drawHeight <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(drawWidth, drawHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The drawable may be shared, so its bounds go back as they were.
        Rect bounds = drawable.copyBounds();
        drawable.setBounds(0, 0, drawWidth, drawHeight);
        drawable.draw(canvas);
        drawable.setBounds(bounds);
        return new LoadData(null, new DrawableHelper(bitmap));
    }

    @Override
    public Class getDataClass() {
        return Bitmap.class;
    }

    @Override
    public void loadData(Object priority, DataFetcherCallback callback) {
        callback.onDataReady(bitmap);
    }

    @Override
    public void cancel() {
    }
}
