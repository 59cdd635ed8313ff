package unnamed;

public class ResourceResult {
}
