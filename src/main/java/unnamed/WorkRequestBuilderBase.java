package unnamed;

public class WorkRequestBuilderBase {
}
