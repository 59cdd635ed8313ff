/*
 * Opens a content URI for reading through the content resolver and maps the whole file into memory
 * as a read-only buffer. The descriptor and stream close on leaving their try blocks, while a Java
 * mapping stays valid after its channel closes.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/** Maps a file into memory, read only. */
public final class FileMapping {
    /** Null when the file can't be opened. */
    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(uri, "r", null)) {
            if (fd == null) {
                return null;
            }
            try (FileInputStream in = new FileInputStream(fd.getFileDescriptor())) {
                FileChannel channel = in.getChannel();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
            }
        } catch (IOException e) {
            // openFileDescriptor's FileNotFoundException is an IOException too, so a missing file
            // also gives null.
            return null;
        }
    }
}
