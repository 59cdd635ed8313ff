package unnamed;

public class oe2 {
}
