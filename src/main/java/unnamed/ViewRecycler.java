package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Keeps the holders a RecyclerView has let go of: the scrap of the current pass and the pool that
 * later rows of the same view type take their holders from.
 */
public final class ViewRecycler {
    public final RecyclerView recyclerView;
    public final RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
    public final ArrayList scrap = new ArrayList();

    public ViewRecycler(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public final ViewHolder2 getHolder(int viewType) {
        return pool.get(viewType);
    }

    public final void removeFromScrap(ViewHolder2 holder) {
        scrap.remove(holder);
        holder.scrapContainer = null;
        holder.changeScrap = false;
        holder.flags &= -33;
    }

    /** Pools the holder unless it must not be reused, such as one with transient state. */
    public final void recycleHolder(ViewHolder2 holder) {
        if (holder.isScrap()) {
            removeFromScrap(holder);
        }
        if (holder.isRecyclable()) {
            pool.put(holder);
        }
    }

    public final void clear() {
        scrap.clear();
        pool.clear();
    }
}
