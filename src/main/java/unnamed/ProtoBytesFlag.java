/*
 * Parses a flag value given as a Base64 string holding a serialized ProtoMessage. The last parsed
 * result is cached, so repeated reads of the same string skip parsing.
 */
package unnamed;

import android.util.Base64;
import android.util.Log;

import java.io.IOException;

public final class ProtoBytesFlag extends ConfigFlag {
    private final Object lock = new Object();
    private String lastEncoded;
    private ProtoMessage cachedValue;

    public ProtoBytesFlag(FlagFactory factory, String name, ProtoMessage defaultValue) {
        super(factory, name, defaultValue);
    }

    @Override
    public final Object parseValue(String encoded) {
        try {
            synchronized (this.lock) {
                // The lock keeps lastEncoded and cachedValue changing together; a null encoded
                // throws NullPointerException, which is not caught here.
                if (!encoded.equals(this.lastEncoded)) {
                    ProtoMessage value = ProtoMessage.parseFrom(Base64.decode(encoded, 3));
                    // The fields are updated only after parseFrom succeeds, so a bad string leaves
                    // the earlier cache in place and returns null.
                    this.lastEncoded = encoded;
                    this.cachedValue = value;
                }
                return this.cachedValue;
            }
        }
        catch(IOException | IllegalArgumentException e) {
            String s = this.name;
            // 27 is the length of the fixed texts "Invalid byte[] value for " and ": ", so the
            // builder is presized exactly.
            Log.e(
                    "PhenotypeFlag",
                    new StringBuilder(String.valueOf(s).length() + 27 + String.valueOf(encoded).length())
                            .append("Invalid byte[] value for ")
                            .append(s)
                            .append(": ")
                            .append(encoded)
                            .toString()
            );
            return null;
        }
    }
}
