package unnamed;

/**
 * The RecyclerAdapter that the result and about lists extend: refresh redraws every row.
 */
public abstract class BaseRecyclerAdapter extends RecyclerAdapter {
    public void refresh() {
        notifyDataSetChanged();
    }
}
