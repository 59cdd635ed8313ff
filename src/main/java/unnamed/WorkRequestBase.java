package unnamed;

public class WorkRequestBase {
}
