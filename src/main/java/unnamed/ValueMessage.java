package unnamed;

public class ValueMessage {
}
