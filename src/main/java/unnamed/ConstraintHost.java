package unnamed;

/** Marks a layout whose children are placed by constraints. */
public interface ConstraintHost {
}
