package unnamed;

/**
 * A line of a grid that cells are bounded by, at an index.
 */
public final class Edge {
    public final int index;

    public Edge(int index) {
        this.index = index;
    }
}
