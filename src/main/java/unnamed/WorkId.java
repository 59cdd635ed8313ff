package unnamed;

public class WorkId {
}
