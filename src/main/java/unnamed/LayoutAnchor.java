package unnamed;

/** One side of a layout widget; once the side's position is known it holds it as its resolved value. */
public final class LayoutAnchor {
    public boolean resolved;
    private int resolvedValue;

    public void setResolvedValue(int value) {
        this.resolvedValue = value;
        this.resolved = true;
    }

    public int getResolvedValue() {
        return resolvedValue;
    }
}
