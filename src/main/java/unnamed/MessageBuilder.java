package unnamed;

/** A message builder (method 5 of a message): build() gives the message. */
public interface MessageBuilder {
    Object build();
}
