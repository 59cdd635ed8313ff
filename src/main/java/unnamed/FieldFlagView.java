package unnamed;

import android.view.View;

/**
 * The click on a result field's main row (kind 13): opens or closes the row's comparison details.
 */
public final class FieldFlagView implements View.OnClickListener {
    public final int kind;
    public final ViewHolder2 holder;

    public FieldFlagView(int kind, ViewHolder2 holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int position = holder.getBindingPosition();
        MultiTypeAdapter adapter = (MultiTypeAdapter) holder.boundAdapter;
        if (adapter == null || position < 0 || position >= adapter.items.size()) {
            return;
        }
        ResultRow row = (ResultRow) adapter.items.get(position);
        row.expanded = !row.expanded;
        adapter.notifyItemChanged(position);
    }
}
