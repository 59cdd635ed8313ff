package unnamed;

import com.google.android.gms.internal.clearcut.zzco;

public final class MessageSetSchema implements ParsingSchema {
    public final UnknownFieldHandler unknownFieldSchema;
    public final ExtensionHandler extensionSchema;
    public final MessageBase defaultInstance;

    public MessageSetSchema(UnknownFieldHandler unknownFieldSchema, ExtensionHandler extensionSchema, MessageBase defaultInstance) {
        this.unknownFieldSchema = unknownFieldSchema;
        // A null extensionSchema is rejected at once; throw null raises a NullPointerException.
        if (extensionSchema == null) {
            throw null;
        }
        this.extensionSchema = extensionSchema;
        this.defaultInstance = defaultInstance;
    }

    @Override
    public final void makeImmutable(Object message) {
        ((LiteMessage) message).zzjp.mutable = false;
        Checks.checkNotNull(message);
        throw null;
    }

    @Override
    public final Object newInstance() {
        return ((MessageBuilder) ((LiteMessage) this.defaultInstance).dynamicMethod(5)).build();
    }

    /**
     * Equality is decided by the unknown-field sets alone.
     */
    @Override
    public final boolean hasSameFields(LiteMessage message, LiteMessage other) {
        if (!message.zzjp.equals(other.zzjp)) {
            return false;
        }
        return true;
    }

    @Override
    public final void mergeFromBytes(Object message, byte[] bArr, int i, int i2, ParseContext context) throws zzco {
        LiteMessage liteMessage = (LiteMessage) message;
        UnknownFields unknownFields = liteMessage.zzjp;
        // The shared EMPTY instance is replaced before anything is stored, so the writes land in a
        // set owned by this message.
        if (unknownFields == UnknownFields.EMPTY) {
            unknownFields = UnknownFields.create();
            liteMessage.zzjp = unknownFields;
        }
        while (i < i2) {
            i = CoroutineConfig.readVarint(bArr, i, context);
            int tag = context.value;
            // Tag 11 is field 1 with wire type 3 (11 >>> 3 = 1, 11 & 7 = 3), a group start. Other
            // length-delimited fields are kept as unknown fields, and every remaining wire type is
            // skipped.
            if (tag != 11) {
                if ((tag & 7) == 2) {
                    i = CoroutineConfig.readLengthDelimited(tag, bArr, i, i2, unknownFields, context);
                } else {
                    i = CoroutineConfig.skipField(tag, bArr, i, i2, context);
                }
                continue;
            }
            // group item: field 2 holds the type id, field 3 the payload, tag 12 ends the group
            int typeId = 0;
            UnknownGroup unknownGroup = null;
            while (i < i2) {
                i = CoroutineConfig.readVarint(bArr, i, context);
                int itemTag = context.value;
                int fieldNumber = itemTag >>> 3;
                int wireType = itemTag & 7;
                // If field 2 repeats, the last value wins. Field 3 must be length-delimited to
                // count as the payload, and any other shape falls through to the end-tag check or
                // a skip.
                if (fieldNumber != 2) {
                    if (fieldNumber == 3 && wireType == 2) {
                        i = CoroutineConfig.readGroup(bArr, i, context);
                        unknownGroup = (UnknownGroup) context.object;
                        continue;
                    }
                } else if (wireType == 0) {
                    i = CoroutineConfig.readVarint(bArr, i, context);
                    typeId = context.value;
                    continue;
                }
                // Tag 12 is field 1 with wire type 4, the group end. If the bytes run out first,
                // the item is still stored below.
                if (itemTag == 12) {
                    break;
                }
                i = CoroutineConfig.skipField(itemTag, bArr, i, i2, context);
            }
            // An item without a payload is dropped. Without a type id it is stored under typeId 0,
            // tag 2. Example: typeId 5 gives tag 5 << 3 | 2 = 42.
            if (unknownGroup != null) {
                unknownFields.storeField(typeId << 3 | 2, unknownGroup);
            }
        }
        // Reading past i2 means a field overran the slice, so parsing fails rather than returning
        // a partial message.
        if (i != i2) {
            throw zzco.b();
        }
    }

    /** A message set's hash is that of its unknown fields, which hold all of its items. */
    @Override
    public final int hashCode(LiteMessage message) {
        return message.zzjp.hashCode();
    }

    @Override
    public final void mergeFrom(LiteMessage message, LiteMessage other) {
        SchemaUtils.mergeUnknown(this.unknownFieldSchema, message, other);
    }

    @Override
    public final boolean isInitialized(Object message) {
        Checks.checkNotNull(message);
        throw null;
    }
}
