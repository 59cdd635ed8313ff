/*
 * InputStream over a ByteBuffer where reads, skips, mark and reset all move the buffer's own
 * position, so the stream and any other holder of the same buffer share one cursor. The mark is a
 * saved position and stays -1 until mark is first called.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferInputStream
        extends InputStream {

    public final ByteBuffer buffer;
    public int markPosition = -1;

    public ByteBufferInputStream(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public final int available() {
        return this.buffer.remaining();
    }

    /**
     * The readAheadLimit is ignored, so a mark stays valid however far the stream reads.
     */
    @Override
    public final synchronized void mark(int readAheadLimit) {
        this.markPosition = this.buffer.position();
    }

    @Override
    public final boolean markSupported() {
        return true;
    }

    @Override
    public final int read(byte[] b, int off, int len) {
        if (!this.buffer.hasRemaining()) {
            return -1;
        }
        // Reads at most what remains: with 5 bytes left and len 8, five bytes are copied and 5 is
        // returned.
        int actualLen = Math.min(len, this.buffer.remaining());
        this.buffer.get(b, off, actualLen);
        return actualLen;
    }

    @Override
    public final synchronized void reset() throws IOException {
        if (this.markPosition == -1) {
            throw new IOException("Cannot reset to unset mark position");
        }
        ((Buffer) this.buffer).position(this.markPosition);
    }

    @Override
    public final long skip(long n) {
        if (!this.buffer.hasRemaining()) return -1;
        long actualSkipped = Math.min(n, this.buffer.remaining());
        ((Buffer) this.buffer).position((int) (this.buffer.position() + actualSkipped));
        return actualSkipped;
    }

    @Override
    public final int read() {
        if (!this.buffer.hasRemaining()) return -1;
        // 返回 0..255，避免字节 0xFF 被当作流结束
        return this.buffer.get() & 0xFF;
    }
}
