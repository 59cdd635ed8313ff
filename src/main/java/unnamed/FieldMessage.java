/*
 * Holds message fields in a SortedFieldMap and writes single field values in protobuf wire format.
 * writeElement picks the encoding from a WireFieldType, writing a tag and then the value.
 * makeImmutable first freezes nested message values through the schema registry, then freezes the
 * map itself and sets a flag so later calls return at once. Equality and hashing depend only on
 * the field map.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class FieldMessage {
    public static final int DEFAULT_FLAGS;
    public boolean immutable;
    public final SortedFieldMap fields;

    static {
        // Class initialization builds an instance through the int constructor, which runs
        // makeImmutable; that instance is not kept.
        DEFAULT_FLAGS = 0;
        new FieldMessage(0);
    }

    public FieldMessage(int i) {
        this.fields = SortedFieldMap.create();
        makeImmutable();
        // Once the first call has set the immutable flag, this second call returns at that check.
        makeImmutable();
    }

    public FieldMessage() {
        this.fields = SortedFieldMap.create();
    }

    public static void writeElement(CodedOutput output, WireFieldType fieldType, int i, Object obj) {
        // Groups have no length prefix: a start tag with wire type 3, then the nested message,
        // then an end tag with wire type 4, all under the same field number i.
        if (fieldType == WireFieldType.GROUP) {
            androidx.datastore.preferences.protobuf.a message = (androidx.datastore.preferences.protobuf.a) obj;
            output.writeTag(i, 3);
            message.b(output);
            output.writeTag(i, 4);
            return;
        }
        // Every other type writes one tag with the wire type stored on fieldType, then a payload
        // chosen by the enum's ordinal. obj must be the boxed type that case casts to, or the cast
        // fails with ClassCastException.
        output.writeTag(i, fieldType.wireType);
        switch (fieldType.ordinal()) {
            case 0:
                output.writeFixed64(Double.doubleToRawLongBits(((Double) obj).doubleValue()));
                break;
            case 1:
                output.writeFixed32(Float.floatToRawIntBits(((Float) obj).floatValue()));
                break;
            case 2:
                output.writeUInt64(((Long) obj).longValue());
                break;
            case 3:
                output.writeUInt64(((Long) obj).longValue());
                break;
            case 4:
                output.writeInt32(((Integer) obj).intValue());
                break;
            case 5:
                output.writeFixed64(((Long) obj).longValue());
                break;
            case 6:
                output.writeFixed32(((Integer) obj).intValue());
                break;
            case 7:
                output.writeRawByte(((Boolean) obj).booleanValue() ? (byte) 1 : (byte) 0);
                break;
            case 8:
                if (obj instanceof ImmutableBytes) {
                    output.writeBytes((ImmutableBytes) obj);
                } else {
                    output.writeString((String) obj);
                }
                break;
            case 9:
                ((androidx.datastore.preferences.protobuf.a) obj).b(output);
                break;
            case 10:
                androidx.datastore.preferences.protobuf.a lengthPrefixed = (androidx.datastore.preferences.protobuf.a) obj;
                // The nested message's size, taken from a(null), is written first so a reader
                // knows how many bytes follow.
                output.writeUInt32(((androidx.datastore.preferences.protobuf.e) lengthPrefixed).a(null));
                lengthPrefixed.b(output);
                break;
            case 11:
                if (obj instanceof ImmutableBytes) {
                    output.writeBytes((ImmutableBytes) obj);
                } else {
                    // A raw array gets the same length-then-bytes layout; an empty array writes
                    // only a zero length.
                    byte[] bytes = (byte[]) obj;
                    int length = bytes.length;
                    output.writeUInt32(length);
                    output.writeRawBytes(bytes, 0, length);
                }
                break;
            case 12:
                output.writeUInt32(((Integer) obj).intValue());
                break;
            case 13:
                output.writeInt32(((Integer) obj).intValue());
                break;
            case 14:
                output.writeFixed32(((Integer) obj).intValue());
                break;
            case 15:
                output.writeFixed64(((Long) obj).longValue());
                break;
            case 16:
                int intValue = ((Integer) obj).intValue();
                // Zigzag mapping keeps small negative numbers short: -3 gives (-1) ^ (-6) = 5, and
                // 3 gives 0 ^ 6 = 6. The long case below does the same with a shift of 63.
                output.writeUInt32((intValue >> 31) ^ (intValue << 1));
                break;
            case 17:
                long longValue = ((Long) obj).longValue();
                output.writeUInt64((longValue >> 63) ^ (longValue << 1));
                break;
        }
    }

    public final void makeImmutable() {
        if (this.immutable) {
            return;
        }
        SortedFieldMap fieldMap = this.fields;
        int size = fieldMap.entries.size();
        // Only the indexed entries, not the overflow map, are scanned. Message values are made
        // immutable through their schema, and then h() is called on them.
        for (int i = 0; i < size; i++) {
            Map.Entry entry = fieldMap.getEntryAt(i);
            if (entry.getValue() instanceof androidx.datastore.preferences.protobuf.e) {
                androidx.datastore.preferences.protobuf.e message = (androidx.datastore.preferences.protobuf.e) entry.getValue();
                message.getClass();
                SchemaRegistry registry = SchemaRegistry.INSTANCE;
                registry.getClass();
                registry.schemaFor(message.getClass()).makeImmutable(message);
                message.h();
            }
        }
        // While the map is still mutable, any entry, indexed or overflow, leads to a DebugLogger
        // report and an early return, so neither the map nor this message is marked immutable.
        if (!fieldMap.immutable) {
            if (fieldMap.entries.size() > 0) {
                fieldMap.getEntryAt(0).getKey().getClass();
                DebugLogger.report();
                return;
            }
            Iterator it = fieldMap.getOverflowEntries().iterator();
            if (it.hasNext()) {
                ((Map.Entry) it.next()).getKey().getClass();
                DebugLogger.report();
                return;
            }
        }
        if (!fieldMap.immutable) {
            // Empty overflow maps are swapped for the shared empty map and the others wrapped in
            // unmodifiable views, so later writes through these fields throw
            // UnsupportedOperationException.
            fieldMap.overflowEntries = fieldMap.overflowEntries.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(fieldMap.overflowEntries);
            fieldMap.descendingOverflowEntries = fieldMap.descendingOverflowEntries.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(fieldMap.descendingOverflowEntries);
            fieldMap.immutable = true;
        }
        // Set last, so a call that returned early above does the work again next time.
        this.immutable = true;
    }

    @Override
    public final Object clone() {
        FieldMessage fieldMessage = new FieldMessage();
        SortedFieldMap fieldMap = this.fields;
        // Only an empty map yields a copy, the fresh empty message. With any entry, a null key
        // leads to throw null (a NullPointerException), and otherwise the call reports and returns
        // null.
        if (fieldMap.entries.size() <= 0) {
            Iterator it = fieldMap.getOverflowEntries().iterator();
            if (!it.hasNext()) {
                return fieldMessage;
            }
            Map.Entry entry = (Map.Entry) it.next();
            if (entry.getKey() == null) {
                entry.getValue();
                throw null;
            }
            DebugLogger.report();
            return null;
        }
        Map.Entry entry = fieldMap.getEntryAt(0);
        if (entry.getKey() == null) {
            entry.getValue();
            throw null;
        }
        DebugLogger.report();
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldMessage)) {
            return false;
        }
        // Two messages are equal when their field maps are equal, whatever their immutable flags.
        return this.fields.equals(((FieldMessage) obj).fields);
    }

    @Override
    public final int hashCode() {
        return this.fields.hashCode();
    }
}
