package unnamed;

public class ParcelableBase {
}
