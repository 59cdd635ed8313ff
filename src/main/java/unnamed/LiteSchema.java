package unnamed;

import com.google.android.gms.internal.measurement.zzmq;

/** The schema GeneralUtils' nested-message readers use: makes a message, merges bytes into it and freezes it. */
public interface LiteSchema {
    ProtoMessage newMessage();

    void mergeFrom(Object message, byte[] data, int pos, int limit, ParseState state) throws zzmq;

    void makeImmutable(Object message);
}
