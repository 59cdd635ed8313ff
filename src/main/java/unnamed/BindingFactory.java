package unnamed;

import android.view.View;

import com.ralnevio.dr.fullauthrfid.R;

/** Binds an inflated layout to its binding class; null for a layout without one. */
public final class BindingFactory {
    public static final BindingFactory mapper = new BindingFactory();

    public Object createBinding(View view, int layoutId) {
        if (layoutId == R.layout.results_text_data_field_layout) {
            return new ResultFieldBinding(view);
        }
        return null;
    }
}
