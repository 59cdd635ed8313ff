package unnamed;

import java.util.HashMap;

/** A row of the layout solver: its terms, a factor by variable. */
public final class EquationRow {
    public final HashMap terms = new HashMap();
}
