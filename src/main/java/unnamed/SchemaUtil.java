package unnamed;

/** Schema helpers of the generated messages. */
public final class SchemaUtil {
    /** Appends the unknown fields of other to those of message. */
    public static void mergeUnknownFields(MessageInfo schema, GeneratedMessageLite message, GeneratedMessageLite other) {
        UnknownFieldSetLite fields = message.unknownFields;
        UnknownFieldSetLite otherFields = other.unknownFields;
        if (otherFields != UnknownFieldSetLite.DEFAULT_INSTANCE) {
            message.unknownFields = UnknownFieldSetLite.mutableCopyOf(fields, otherFields);
        }
    }
}
