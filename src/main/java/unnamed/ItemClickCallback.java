package unnamed;

/** Told which item of a list sheet was clicked. */
public interface ItemClickCallback {
    void onItemClick(Object item);
}
