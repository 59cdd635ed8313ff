package unnamed;

public class IndexedParcelCreator {
}
