package unnamed;

public class WorkContext {
}
