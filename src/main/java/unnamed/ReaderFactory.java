package unnamed;

public class ReaderFactory {
}
