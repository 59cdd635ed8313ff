/*
 * Base view holder whose subclasses fill their view from an AboutItem in bind.
 */
package unnamed;

import android.view.View;

public abstract class BindableViewHolder extends BaseViewHolder {
    public BindableViewHolder(View view) {
        super(view);
        view.getContext().getClass();
    }

    public abstract void bind(AboutItem item, Position callback);
}
