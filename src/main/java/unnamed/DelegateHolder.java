package unnamed;

/**
 * An AboutItem carrying an ItemTarget that is fixed at construction.
 */
public final class DelegateHolder extends AboutItem {
    public final ItemTarget target;

    public DelegateHolder(ItemTarget target) {
        this.target = target;
    }
}
