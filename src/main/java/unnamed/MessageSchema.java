package unnamed;

/** The schema of a generated lite message class: makes, merges, writes, compares and measures its messages. */
public interface MessageSchema {
    void makeImmutable(Object message);

    void mergeFrom(Object message, byte[] data, int position, int limit, ParseContext context);

    void mergeFrom(GeneratedMessageLite message, GeneratedMessageLite other);

    void writeTo(Object message, ObjectPool writer);

    boolean isInitialized(Object message);

    boolean equals(GeneratedMessageLite message, GeneratedMessageLite other);

    int hashCode(GeneratedMessageLite message);

    int getSerializedSize(Object message);

    Object newInstance();
}
