package unnamed;

/** Something suspended in a cell of a segment: a cancellable continuation. */
public interface CellWaiter {
}
