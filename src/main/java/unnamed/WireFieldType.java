package unnamed;

public class WireFieldType {
}
