/*
 * A message type with an optional int status and an optional long timestamp. It is built through
 * StatusMessageBuilder from a shared default instance that is registered with OptionsBase when the
 * class loads. Each setter records presence in bitField0, which the has methods read.
 */
package unnamed;

public final class StatusMessage extends OptionsBase {
    private static final StatusMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int status;
    private long timestamp;

    static {
        StatusMessage statusMessage = new StatusMessage();
        DEFAULT_INSTANCE = statusMessage;
        OptionsBase.registerDefaultInstance(StatusMessage.class, statusMessage);
    }

    public static StatusMessageBuilder newBuilder() {
        return (StatusMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // unnamed.OptionsBase
    public final Object dispatch(int i) {
        // dispatch takes a 1-based operation code and shifts it to 0-based here. For example, 1
        // returns the byte 1, 3 a MessageInfo, 4 a new empty instance, 5 a new builder and 6 the
        // default instance.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            Object[] objArr = {"", "", ""};
            StatusMessage statusMessage = DEFAULT_INSTANCE;
            return new MessageInfo(statusMessage, "", objArr);
        } else if (i2 == 3) {
            return new StatusMessage();
        } else {
            if (i2 == 4) {
                return new StatusMessageBuilder(DEFAULT_INSTANCE);
            }
            // Any other code, including 2, ends in a NullPointerException from throw null.
            if (i2 != 5) {
                throw null;
            }
            return DEFAULT_INSTANCE;
        }
    }

    public final boolean hasStatus() {
        // Bit 1 marks status as set and bit 2 marks timestamp, so a status set to 0 still counts
        // as present.
        if ((this.bitField0 & 1) != 0) {
            return true;
        }
        return false;
    }

    public final int getStatus() {
        return this.status;
    }

    public final boolean hasTimestamp() {
        if ((this.bitField0 & 2) != 0) {
            return true;
        }
        return false;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setStatus(int status) {
        this.bitField0 |= 1;
        this.status = status;
    }

    public final void setTimestamp(long timestamp) {
        this.bitField0 |= 2;
        this.timestamp = timestamp;
    }
}
