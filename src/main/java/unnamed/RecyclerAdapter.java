package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Supplies the rows of a RecyclerView: how many, of which view type, and the holder and binding of
 * each. The notify methods make every attached list rebind.
 */
public abstract class RecyclerAdapter {
    public final ArrayList<RecyclerView> observers = new ArrayList<>();
    public final DataObservable observable = new DataObservable();

    public abstract int getItemCount();

    public int getItemViewType(int position) {
        return 0;
    }

    public abstract ViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(ViewHolder2 holder, int position);

    public final void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public final void notifyItemChanged(int position) {
        observable.notifyItemRangeChanged(position, 1);
    }

    public final void notifyChanged(int position) {
        notifyItemChanged(position);
    }

    public final void notifyChanged() {
        notifyDataSetChanged();
    }

    /** Passes each change on to the lists that show this adapter. */
    public final class DataObservable {
        public final void notifyChanged() {
            for (RecyclerView recyclerView : new ArrayList<>(observers)) {
                recyclerView.rebuild();
            }
        }

        public final void notifyItemRangeChanged(int start, int count) {
            for (RecyclerView recyclerView : new ArrayList<>(observers)) {
                recyclerView.onItemRangeChanged(start, count);
            }
        }

        public final void notifyItemRangeInserted(int start, int count) {
            notifyChanged();
        }

        public final void notifyRangeInserted(int start, int count) {
            notifyItemRangeInserted(start, count);
        }

        public final void notifyItemRangeRemoved(int start, int count) {
            notifyChanged();
        }
    }
}
