package unnamed;

/**
 * What a list layout pass knows of its adapter: the item count.
 */
public final class LayoutState {
    public int itemCount;

    public LayoutState(int itemCount) {
        this.itemCount = itemCount;
    }

    public final int getItemCount() {
        return itemCount;
    }
}
