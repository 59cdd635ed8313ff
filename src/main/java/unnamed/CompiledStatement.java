package unnamed;

public class CompiledStatement {
}
