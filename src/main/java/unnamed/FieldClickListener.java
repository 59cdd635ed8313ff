/*
 * One click flips a row's expanded flag and asks the adapter to rebind that row.
 */
package unnamed;

import android.view.View;

/** Opens or closes a result field's details and redraws its row. */
public final class FieldClickListener implements View.OnClickListener {
    public final MultiTypeAdapter adapter;
    public final ResultRow row;
    public final int position;

    public FieldClickListener(MultiTypeAdapter adapter, ResultRow row, int position) {
        this.adapter = adapter;
        this.row = row;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        row.expanded = !row.expanded;
        // The position was fixed at construction, so it only matches the row while the list has
        // not moved it.
        adapter.notifyItemChanged(position);
    }
}
