/*
 * Parses bytes as a run of fields. Each tag is read as a varint into state, then readUnknownField
 * stores that field in fields and returns the position after it.
 */
package unnamed;

import java.io.IOException;

/** A protobuf message read without a schema: every field is kept by tag. */
public class ProtoMessage {
    public UnknownFields fields = UnknownFields.create();

    public static ProtoMessage parseFrom(byte[] data) throws IOException {
        ProtoMessage message = new ProtoMessage();
        ParseState state = new ParseState();
        int pos = 0;
        try {
            while (pos < data.length) {
                pos = GeneralUtils.readVarint32(data, pos, state);
                pos = GeneralUtils.readUnknownField(state.intValue, data, pos, data.length, message.fields, state);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new IOException("Truncated protocol message", e);
        }
        // The loop stops once pos reaches the length, so a last field claiming to end beyond the
        // data also counts as truncated.
        if (pos != data.length) {
            throw new IOException("Truncated protocol message");
        }
        return message;
    }
}
