package unnamed;

/** A view that redraws itself for its pager's current page. */
public interface PageChangeTarget {
    void update(boolean animate);
}
