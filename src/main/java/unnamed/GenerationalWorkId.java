package unnamed;

public class GenerationalWorkId {
}
