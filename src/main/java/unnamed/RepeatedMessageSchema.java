package unnamed;

import com.google.android.gms.internal.measurement.zzmq;

/** A schema that reads a group: fields up to the end-group tag. */
public interface RepeatedMessageSchema {
    int parseRepeated(Object message, byte[] data, int pos, int limit, int endTag, ParseState state) throws zzmq;
}
