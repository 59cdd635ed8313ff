/*
 * Abstract item-view holder; each subclass fills its view from a ResultItem in bind.
 */
package unnamed;

import android.view.View;

public abstract class SectionViewHolder extends ViewHolder2 {

    public SectionViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(ResultItem item);
}
