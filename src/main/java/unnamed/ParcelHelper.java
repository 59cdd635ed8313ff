package unnamed;

public class ParcelHelper {
}
