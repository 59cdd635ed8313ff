package unnamed;

/** An element row of the authenticity results: its group, the element and whether it is folded. */
public final class TrackedItem {
    public final ConfigBase element;
    public final ElementGroup group;
    public boolean collapsed;

    /**
     * A passed element (status 1) starts folded.
     */
    public TrackedItem(ElementGroup group, ConfigBase element) {
        this.element = element;
        this.group = group;
        this.collapsed = element.status == 1;
    }
}
