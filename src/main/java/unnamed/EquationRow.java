package unnamed;

import java.util.HashMap;

/**
 * A row of the layout solver: its terms, a factor by variable, and a constant. The row reads
 * sum(factor * variable) + constant = 0, or >= 0 among an EquationSystem's inequalities.
 */
public final class EquationRow {
    public final HashMap terms = new HashMap();
    public float constant;
    /** The weight the caller gives the row; 0 for a row added whole. */
    public int strength;
}
