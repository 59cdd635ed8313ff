/*
 * Per-type operations on protobuf-style messages: creating an instance, comparing and merging
 * fields, parsing from a byte range, making immutable, checking initialization and computing
 * serialized size.
 */
package unnamed;

import com.google.android.gms.internal.clearcut.zzco;

public interface ProtoSchema {
    Object newInstance();

    boolean hasSameFields(ProtoMessage message, ProtoMessage another);

    void mergeFrom(ProtoMessage target, ProtoMessage source);

    void mergeFromBytes(Object message, byte[] data, int position, int length, ParseContext ctx) throws zzco;

    void makeImmutable(Object message);

    boolean isInitialized(Object message);

    int getSerializedSize(ProtoMessage message);

}
