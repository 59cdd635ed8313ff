/*
 * Handles a click on a list row by kind. Kind 1 asks the graphics adapter's listener, if set, to
 * show the image at the position. Any other kind folds or unfolds a results group row: it removes
 * the rows below it up to the next group row, or inserts one row per element, and then redraws the
 * whole list.
 */
package unnamed;

import android.view.View;

/**
 * Kind 0 folds or unfolds an authenticity group of the results list; kind 1 opens a tapped image
 * of the graphic results.
 */
public final class GroupClickListener implements View.OnClickListener {
    public final Object adapter;
    public final int position;
    public final int kind;

    public GroupClickListener(Object adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1) {
            GraphicResultsAdapter graphics = (GraphicResultsAdapter) adapter;
            if (graphics.listener != null) {
                graphics.listener.showImage(position);
            }
            return;
        }
        ResultsAdapter results = (ResultsAdapter) adapter;
        ListRow row = results.rows.get(position);
        // Only rows of view type 1 fold; clicks on other rows do nothing.
        if (row.viewType != 1) {
            return;
        }
        row.collapsed = !row.collapsed;
        ElementGroup group = (ElementGroup) row.data;
        int next = position + 1;
        if (row.collapsed) {
            // Removing at the same index works because later rows shift up. Removal stops at the
            // next group row or the end of the list.
            while (next < results.rows.size() && !results.rows.get(next).isGroup) {
                results.rows.remove(next);
            }
        } else {
            for (Object entry : group.elements) {
                ConfigBase element = (ConfigBase) entry;
                // Elements of type 15 get no row.
                if (element.type != 15) {
                    // next++ keeps element order. A group at position 2 with three shown elements
                    // fills rows 3, 4 and 5.
                    results.rows.add(next++, new ListRow(group.pageIndex, group.type, new TrackedItem(group, element)));
                }
            }
        }
        // The whole list is redrawn because every row after the group has shifted.
        results.notifyDataSetChanged();
    }
}
