package unnamed;

public class UnknownFieldSetLite {
}
