package unnamed;

public class ParcelUtils {
}
