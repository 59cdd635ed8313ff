package unnamed;

public class DetailMessage {
}
