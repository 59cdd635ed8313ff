/*
 * Holds the crop screen's image view, polygon overlay, progress view and source bitmap, along with
 * the bitmap-to-view scale used to place the document's corners on the overlay.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.ralnevio.documentreader.api.internal.utils.crop.PolygonView;

import java.util.HashMap;

/** The crop screen's views and image; InvalidationTask kind 9 lays the corner polygon over the image. */
public class CropTask {
    public final ImageView imageView;
    public final PolygonView polygonView;
    public final View progressView;
    public final Bitmap bitmap;
    /**
     * The factor from view to bitmap coordinates; left at 1 the two coincide.
     */
    public float scaleX = 1f;
    public float scaleY = 1f;

    public CropTask(ImageView imageView, PolygonView polygonView, View progressView, Bitmap bitmap) {
        this.imageView = imageView;
        this.polygonView = polygonView;
        this.progressView = progressView;
        this.bitmap = bitmap;
    }

    public Drawable getImage() {
        return imageView.getDrawable();
    }

    public Resources resources() {
        return imageView.getResources();
    }

    /** The document's corners in the bitmap, scaled to the view: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right. */
    public HashMap<Integer, PointF> mapCorners(DocumentPosition position) {
        // Keys follow the index order of the points array, so callers can read a corner by its
        // number.
        HashMap<Integer, PointF> corners = new HashMap<>();
        CornerPoint[] points = {position.leftTop, position.rightTop, position.leftBottom, position.rightBottom};
        for (int i = 0; i < points.length; i++) {
            // A missing corner is skipped, so the map can hold fewer than four entries.
            if (points[i] != null) {
                // Dividing by the scale maps bitmap pixels to view pixels: with scale 2, the point
                // (400, 300) lands at (200, 150).
                corners.put(i, new PointF(points[i].x / scaleX, points[i].y / scaleY));
            }
        }
        return corners;
    }
}
