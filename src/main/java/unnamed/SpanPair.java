package unnamed;

/**
 * A cell's place in a grid: its start and end lines and its spans along both directions.
 */
public final class SpanPair {
    public final Edge left;
    public final Edge right;
    public final Span first;
    public final Span second;

    public SpanPair(Edge left, Edge right, Span first, Span second) {
        this.left = left;
        this.right = right;
        this.first = first;
        this.second = second;
    }
}
