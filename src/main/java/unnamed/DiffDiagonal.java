package unnamed;

/**
 * A run of matching items in a list diff: size items from old position x and new position y.
 */
public final class DiffDiagonal {
    public final int x;
    public final int y;
    public final int size;

    public DiffDiagonal(int x, int y, int size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }
}
