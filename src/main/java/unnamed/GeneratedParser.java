package unnamed;

/** The shared parser object of a generated message class. */
public final class GeneratedParser implements MessageParser {
}
