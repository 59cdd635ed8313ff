package unnamed;

/** Schema helpers of the lite messages. */
public final class SchemaUtils {
    /** Appends the unknown fields of other to those of message. */
    public static void mergeUnknown(UnknownFieldHandler handler, LiteMessage message, LiteMessage other) {
        UnknownFields otherFields = other.zzjp;
        if (otherFields == UnknownFields.EMPTY) {
            return;
        }
        UnknownFields fields = UnknownFields.create();
        UnknownFields own = message.zzjp;
        for (int i = 0; i < own.count; i++) {
            fields.storeField(own.tags[i], own.values[i]);
        }
        for (int i = 0; i < otherFields.count; i++) {
            fields.storeField(otherFields.tags[i], otherFields.values[i]);
        }
        message.zzjp = fields;
    }
}
