/*
 * Keeps a message-info object together with its encoded info string and object table. The
 * constructor decodes a flags integer from the start of info, and getFieldKind classifies the
 * entry by two of those flag bits.
 */
package unnamed;

public final class RawMessageInfo2 {
    public final androidx.datastore.preferences.protobuf.a messageInfo;
    public final Object[] objects;
    public final int flags;
    public final String info;

    public RawMessageInfo2(androidx.datastore.preferences.protobuf.e messageInfo, String info, Object[] objects) {
        this.messageInfo = messageInfo;
        this.info = info;
        this.objects = objects;
        // the flags are packed into the leading characters of info, 13 bits per character
        char first = info.charAt(0);
        if (first < 55296) {
            this.flags = first;
            return;
        }
        // A leading char of 55296 or more contributes its low 13 bits and continues the number.
        // For example, chars 55297 then 2 give 6145 | (2 << 13) = 22529. An empty info throws
        // StringIndexOutOfBoundsException.
        int result = first & 8191;
        int index = 1;
        int shift = 13;
        while (true) {
            int next = index + 1;
            char ch = info.charAt(index);
            if (ch < 55296) {
                this.flags = result | (ch << shift);
                return;
            } else {
                result |= (ch & 8191) << shift;
                shift += 13;
                index = next;
            }
        }
    }

    public final int getFieldKind() {
        int value = this.flags;
        // Bit 1 takes precedence over bit 4: flags 5 gives 1, flags 4 gives 3 and flags 0 gives 2.
        return (value & 1) != 0 ? 1 : (value & 4) == 4 ? 3 : 2;
    }
}
