/*
 * Supplies a ShapeableImageView's outline by letting a lazily created ShapeOutlineDrawable fill
 * it, with bounds taken from the view's n rounded to whole pixels.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeOutlineProvider extends ViewOutlineProvider {

    public final ShapeableImageView view;


    /** Used to prevent creating a new rect each time the outline is rebuilt. */
    public final Rect outlineRect = new Rect();

    public ShapeOutlineProvider(ShapeableImageView view) {
        this.view = view;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        ShapeableImageView imageView = this.view;
        // When u is null the outline is left untouched.
        if (imageView.u == null) {
            return;
        }
        if (imageView.t == null) {
            // Created once from u and kept on the view, so later outline passes reuse it.
            imageView.t = new ShapeOutlineDrawable(imageView.u);
        }
        // Rounds n into the reused outlineRect, which then becomes the drawable's bounds.
        imageView.n.round(outlineRect);
        imageView.t.setBounds(outlineRect);
        imageView.t.getOutline(outline);
    }
}
