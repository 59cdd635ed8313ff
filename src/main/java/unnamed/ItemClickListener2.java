package unnamed;

import android.view.View;

/**
 * Folds or unfolds an element row of the authenticity results: kind 0 a diagnose row, kind 1 an
 * image pattern row.
 */
public final class ItemClickListener2 implements View.OnClickListener {
    public final ResultsAdapter adapter;
    public final int position;
    public final ViewHolder2 holder;
    public final int kind;

    public ItemClickListener2(ResultsAdapter adapter, int position, ViewHolder2 holder, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        TrackedItem item = (TrackedItem) adapter.rows.get(position).data;
        item.collapsed = !item.collapsed;
        adapter.notifyItemChanged(position);
    }
}
