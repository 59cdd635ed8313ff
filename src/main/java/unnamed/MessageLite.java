package unnamed;

public class MessageLite {
}
