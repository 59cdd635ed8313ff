package unnamed;

import java.util.Comparator;

/** Orders the diagonals of a diff by where they start. */
public final class DiagonalComparator {
    public static final Comparator BY_START = (first, second) -> ((DiffDiagonal) first).x - ((DiffDiagonal) second).x;

    private DiagonalComparator() {}
}
