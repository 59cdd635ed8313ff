/*
 * Wraps a path string as its UTF-8 bytes in an ImmutableBytes. Equality, hash and string form all
 * come from those bytes, so two handles made from the same path text are equal and work as map
 * keys.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/** A path of a file system, kept as its UTF-8 bytes. */
public final class FileHandle {
    public final ImmutableBytes bytes;

    public FileHandle(String path) {
        byte[] encoded = path.getBytes(StandardCharsets.UTF_8);
        this.bytes = ByteStrings.copyFrom(encoded, 0, encoded.length);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FileHandle && ((FileHandle) other).bytes.equals(bytes);
    }

    @Override
    public int hashCode() {
        return bytes.hashCode();
    }

    @Override
    public String toString() {
        return bytes.utf8();
    }
}
