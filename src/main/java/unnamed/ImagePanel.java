package unnamed;

import android.view.View;

/** A panel with a background view. */
public class ImagePanel {
    public View backgroundView;
}
