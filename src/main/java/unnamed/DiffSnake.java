package unnamed;

/**
 * The middle snake of a diff range: a path from (startX, startY) to (endX, endY), found searching
 * forward or backward (reverse).
 */
public final class DiffSnake {
    public int startX;
    public int startY;
    public int endX;
    public int endY;
    public boolean reverse;

    /** The matching run on the snake: the shorter of its two spans. */
    public final int diagonalSize() {
        return Math.min(endX - startX, endY - startY);
    }
}
