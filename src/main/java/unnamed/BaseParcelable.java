package unnamed;

public class BaseParcelable {
}
