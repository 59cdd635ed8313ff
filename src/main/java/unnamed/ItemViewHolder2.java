/*
 * A view holder base whose generic bind casts the ListItem to AboutItem and forwards it to the
 * typed bind. Any other item type throws ClassCastException.
 */
package unnamed;

import android.view.View;

public abstract class ItemViewHolder2 extends BaseViewHolder {
    public abstract void bind(AboutItem aboutItem);

    @Override
    public void bind(ListItem item) {
        bind((AboutItem) item);
    }

    public ItemViewHolder2(View view) {
        super(view);
    }
}
