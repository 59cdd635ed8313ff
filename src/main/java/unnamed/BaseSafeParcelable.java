package unnamed;

public class BaseSafeParcelable {
}
