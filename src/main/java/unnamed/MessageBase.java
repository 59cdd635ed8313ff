package unnamed;

public class MessageBase {
}
