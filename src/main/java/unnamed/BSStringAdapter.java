/*
 * Builds each row in code as a padded TextView held by a RowHolder. onBindViewHolder sets the text
 * and, depending on selectable (fixed at construction), sets or clears the click listener. The
 * item list is held by reference, so the row count follows its current size.
 */
package unnamed;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnevio.documentreader.demo.adapters.BSStringItem;

import java.util.List;

/**
 * The rows of a string list sheet: one text row per BSStringItem. When selectable, a click on a row
 * hands its item to onItemClick; otherwise the rows only show their text.
 */
public final class BSStringAdapter extends RecyclerAdapter {
    public final List items;
    public final boolean selectable;
    public final Invoker onItemClick;

    public BSStringAdapter(List items, boolean selectable, Invoker onItemClick) {
        this.items = items;
        this.selectable = selectable;
        this.onItemClick = onItemClick;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final ViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        // Converts 16 dp to pixels using the display density; at density 2.0 this is 32 px on each
        // side.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, parent.getResources().getDisplayMetrics());
        text.setPadding(pad, pad, pad, pad);
        // Sizing in sp makes the text follow the user's font scale setting.
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(text);
    }

    @Override
    public final void onBindViewHolder(ViewHolder2 holder, int position) {
        BSStringItem item = (BSStringItem) items.get(position);
        TextView text = ((RowHolder) holder).text;
        text.setText(item.text);
        if (selectable) {
            // The listener captures the item bound now, so a recycled row reports the item it
            // currently shows.
            text.setOnClickListener(view -> onItemClick.invoke(item));
        } else {
            // Rows are reused, so a listener from an earlier bind must be removed. Setting a null
            // listener does not reset clickability, which is why setClickable(false) follows.
            text.setOnClickListener(null);
            text.setClickable(false);
        }
    }

    /** A row: its text view. */
    public static final class RowHolder extends ViewHolder2 {
        public final TextView text;

        public RowHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
