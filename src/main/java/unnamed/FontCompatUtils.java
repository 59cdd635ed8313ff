/*
 * Parses an OpenType font buffer in two steps: it finds the meta table in the table directory,
 * then searches that table's data maps for the emoji entry. It returns a view that starts at the
 * entry's bytes, and anything not found raises IOException. All reads go through duplicates, so
 * the caller's buffer position and order stay as they were.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Reads the emoji metadata that a font keeps in its "meta" table under the "Emji" tag. */
public final class FontCompatUtils {
    static final int META_TAG = 0x6D657461;
    static final int EMJI_TAG = 0x456D6A69;
    static final int EMJI_TAG_DEPRECATED = 0x656D6A69;

    /** The metadata, little-endian, starting at its first byte. */
    public static ByteBuffer readMetadata(ByteBuffer font) throws IOException {
        ByteBuffer buffer = font.duplicate().order(ByteOrder.BIG_ENDIAN);
        buffer.position(4);
        // The table count is an unsigned 16-bit value at byte 4; more than 100 tables is rejected
        // before any records are read.
        int numTables = buffer.getShort() & 0xFFFF;
        if (numTables > 100) {
            throw new IOException("Cannot read metadata.");
        }
        // Directory records start at byte 12 and are 16 bytes each: tag, checksum, offset and
        // length. Only the tag and the offset are kept.
        buffer.position(12);
        long metaOffset = -1;
        for (int i = 0; i < numTables; i++) {
            int tag = buffer.getInt();
            buffer.getInt();
            long offset = buffer.getInt() & 0xFFFFFFFFL;
            buffer.getInt();
            if (tag == META_TAG) {
                metaOffset = offset;
                break;
            }
        }
        if (metaOffset != -1) {
            // The meta table's map count sits 12 bytes into the table. Each 12-byte map that
            // follows holds a tag, an offset from the table start, and a length.
            buffer.position((int) metaOffset + 12);
            long count = buffer.getInt() & 0xFFFFFFFFL;
            for (int i = 0; i < count; i++) {
                int tag = buffer.getInt();
                long dataOffset = buffer.getInt() & 0xFFFFFFFFL;
                buffer.getInt();
                if (tag == EMJI_TAG || tag == EMJI_TAG_DEPRECATED) {
                    ByteBuffer metadata = font.duplicate();
                    // The map's offset is relative to the meta table, so a table at 1000 with a
                    // data offset of 40 gives position 1040. The slice makes that byte index 0 and
                    // runs to the end of the font, since the length is not used.
                    metadata.position((int) (metaOffset + dataOffset));
                    return metadata.slice().order(ByteOrder.LITTLE_ENDIAN);
                }
            }
        }
        throw new IOException("Cannot read metadata.");
    }
}
