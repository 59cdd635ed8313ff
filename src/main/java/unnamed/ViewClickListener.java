package unnamed;

import android.view.View;

/**
 * An action run on a view, such as an accessibility action; it tells whether it was handled.
 * Implementations give one of the two forms.
 */
public interface ViewClickListener {
    default boolean onPageStep(View view) {
        return onLongClick(view);
    }

    default boolean onLongClick(View view) {
        return onPageStep(view);
    }
}
