package unnamed;

public class SafeParcelCreator {
}
