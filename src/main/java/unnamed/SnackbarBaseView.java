package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

/**
 * The bar a snackbar shows: dark, at the bottom of its parent, holding the content row.
 */
public class SnackbarBaseView extends FrameLayout {
    public SnackbarBaseView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0x32, 0x32, 0x32));
    }
}
