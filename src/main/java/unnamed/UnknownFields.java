package unnamed;

public class UnknownFields {
}
