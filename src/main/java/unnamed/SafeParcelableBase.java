package unnamed;

public class SafeParcelableBase {
}
