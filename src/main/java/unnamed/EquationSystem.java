package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The equations that layout widgets add, one variable per anchor, kept as rows for solving:
 * equalities (sum + constant = 0) and inequalities (sum + constant >= 0). A solved anchor holds its
 * position itself, and resolvedValue reads it there.
 */
public final class EquationSystem {
    public final ArrayList<EquationVariable> variables = new ArrayList<>();
    public final ArrayList<EquationRow> equalities = new ArrayList<>();
    public final ArrayList<EquationRow> inequalities = new ArrayList<>();
    private final HashMap<LayoutAnchor, EquationVariable> variablesByAnchor = new HashMap<>();

    public static int resolvedValue(LayoutAnchor anchor) {
        return anchor.getResolvedValue();
    }

    /** The anchor's variable, made on first use. */
    public EquationVariable variableFor(LayoutAnchor anchor) {
        EquationVariable variable = variablesByAnchor.get(anchor);
        if (variable == null) {
            variable = new EquationVariable(variables.size());
            variables.add(variable);
            variablesByAnchor.put(anchor, variable);
        }
        return variable;
    }

    public EquationRow newRow() {
        return new EquationRow();
    }

    public void addRow(EquationRow row) {
        equalities.add(row);
    }

    /** Pins the variable: value - variable = 0. */
    public void setValue(EquationVariable variable, int value) {
        EquationRow row = newRow();
        row.terms.put(variable, -1.0f);
        row.constant = value;
        addRow(row);
    }

    /** a = b + margin, as b - a + margin = 0. */
    public void addEquality(EquationVariable a, EquationVariable b, int margin, int strength) {
        EquationRow row = newRow();
        row.terms.put(a, -1.0f);
        row.terms.put(b, 1.0f);
        row.constant = margin;
        row.strength = strength;
        addRow(row);
    }

    /** a >= b + margin, as a - b - margin >= 0. */
    public void addGreaterThan(EquationVariable a, EquationVariable b, int margin, int strength) {
        EquationRow row = newRow();
        row.terms.put(a, 1.0f);
        row.terms.put(b, -1.0f);
        row.constant = -margin;
        row.strength = strength;
        inequalities.add(row);
    }
}
