package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

/** Reads the lines of a control connection, each ended by CR LF; a lone CR or LF stays. */
public final class jj extends BufferedReader {
    public jj(Reader reader) {
        super(reader);
    }

    @Override
    public String readLine() throws IOException {
        StringBuilder line = new StringBuilder();
        boolean previousWasCr = false;
        synchronized (lock) {
            int c;
            while ((c = read()) != -1) {
                if (previousWasCr && c == '\n') {
                    return line.substring(0, line.length() - 1);
                }
                previousWasCr = c == '\r';
                line.append((char) c);
            }
        }
        return line.length() == 0 ? null : line.toString();
    }
}
