package unnamed;

public class StringWireType {
}
