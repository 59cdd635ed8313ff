/*
 * Contract for reading an image's type from a stream or a byte buffer, and its orientation from a
 * stream, using an array pool for scratch buffers.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageTypeParser {
    ImageHeaderParser$ImageType parseType(InputStream inputStream) throws IOException;

    ImageHeaderParser$ImageType parseTypeFromBuffer(ByteBuffer byteBuffer) throws IOException;

    int parseOrientation(InputStream inputStream, ArrayPool pool) throws IOException;
}
