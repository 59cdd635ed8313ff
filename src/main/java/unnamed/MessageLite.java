package unnamed;

/** A message that knows its encoded size. */
public interface MessageLite {
    int getSerializedSize();
}
