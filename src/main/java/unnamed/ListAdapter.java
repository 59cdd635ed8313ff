package unnamed;

import android.view.ViewGroup;

import java.util.List;

/**
 * The rows of a settings list: one per item, of the item's view type. Each row's holder comes from
 * BaseViewHolder.create for that type and binds its item; updateItem redraws one row.
 */
public class ListAdapter extends RecyclerAdapter {
    public final List items;

    public ListAdapter(List items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return ((ListItem) items.get(position)).getViewType();
    }

    @Override
    public final ViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(ViewHolder2 holder, int position) {
        ((BaseViewHolder) holder).bind((ListItem) items.get(position));
    }

    public final void updateItem(int index) {
        notifyItemChanged(index);
    }
}
