package unnamed;

public class MessageFormats {
}
