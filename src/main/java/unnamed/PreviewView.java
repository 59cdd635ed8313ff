/*
 * Stacks a progress spinner centred over an image that fills the frame. Both views are public, and
 * nothing here hides the spinner, so callers set the image and change the placeholder's visibility
 * themselves.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * A preview image with a placeholder shown until the image is loaded.
 */
public class PreviewView extends FrameLayout {
    public final ImageView imageView;
    public final View placeholder;

    public PreviewView(Context context) {
        super(context);
        imageView = new ImageView(context);
        // Added before the placeholder: FrameLayout draws children in the order they were added,
        // so the spinner is drawn on top of the image.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        placeholder = new ProgressBar(context);
        addView(placeholder, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }
}
