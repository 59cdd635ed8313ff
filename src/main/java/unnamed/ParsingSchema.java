package unnamed;

import com.google.android.gms.internal.clearcut.zzco;
import com.google.android.gms.internal.measurement.zzmq;

/** The schema of a lite message class: makes, merges, parses and hashes its messages. */
public interface ParsingSchema extends RepeatedMessageSchema {
    void makeImmutable(Object message);

    Object newInstance();

    boolean hasSameFields(LiteMessage message, LiteMessage other);

    void mergeFromBytes(Object message, byte[] data, int position, int limit, ParseContext context) throws zzco;

    /** A message's hash code, from its fields. */
    int hashCode(LiteMessage message);

    void mergeFrom(LiteMessage message, LiteMessage other);

    boolean isInitialized(Object message);

    /** Keeps every field of the group as an unknown field of the message. */
    @Override
    default int parseRepeated(Object message, byte[] data, int pos, int limit, int endTag, ParseState state) throws zzmq {
        LiteMessage liteMessage = (LiteMessage) message;
        if (liteMessage.zzjp == UnknownFields.EMPTY) {
            liteMessage.zzjp = UnknownFields.create();
        }
        while (pos < limit) {
            pos = GeneralUtils.readVarint32(data, pos, state);
            if (state.intValue == endTag) {
                return pos;
            }
            pos = GeneralUtils.readUnknownField(state.intValue, data, pos, limit, liteMessage.zzjp, state);
        }
        return pos;
    }
}
