package unnamed;

/** The variable an EquationSystem holds for one anchor; its id is its place in the system's list. */
public final class EquationVariable extends LinearVariable {
    public EquationVariable(int id) {
        super(id);
    }
}
