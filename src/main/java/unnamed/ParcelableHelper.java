package unnamed;

public class ParcelableHelper {
}
