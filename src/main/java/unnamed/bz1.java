package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Writes text in network ASCII: each bare LF becomes CR LF; j is whether the last byte was CR. */
public final class bz1 extends FilterOutputStream {
    public boolean j;

    public bz1(OutputStream out) {
        super(out);
    }

    @Override
    public synchronized void write(int b) throws IOException {
        if (b == '\r') {
            j = true;
            out.write('\r');
            return;
        }
        if (b == '\n' && !j) {
            out.write('\r');
        }
        j = false;
        out.write(b);
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int length) throws IOException {
        for (int i = 0; i < length; i++) {
            write(buffer[offset + i]);
        }
    }
}
