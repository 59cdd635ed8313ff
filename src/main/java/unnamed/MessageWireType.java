package unnamed;

public class MessageWireType {
}
