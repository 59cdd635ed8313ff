package unnamed;

public class RepeatedMessageSchema {
}
