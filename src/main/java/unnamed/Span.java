package unnamed;

/**
 * How many grid tracks a cell covers from its start, and with what weight it grows.
 */
public final class Span {
    public final int size;
    public final float weight;

    public Span(int size, float weight) {
        this.size = size;
        this.weight = weight;
    }
}
