package unnamed;

public class SharedStatement {
}
