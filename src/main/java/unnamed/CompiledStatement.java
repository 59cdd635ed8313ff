package unnamed;

/** A compiled SQL statement that can be run. */
public interface CompiledStatement {
    void execute();
}
