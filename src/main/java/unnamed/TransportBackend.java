package unnamed;

import java.io.IOException;
import java.io.Writer;

/** A transport backend that posts batched events: its read timeout and the request body's encoder. */
public class TransportBackend {
    /** Writes a request body as JSON. */
    public interface Encoder {
        void encode(Object payload, Writer writer) throws IOException;
    }

    static final int DEFAULT_READ_TIMEOUT_MS = 40000;

    public int readTimeout = DEFAULT_READ_TIMEOUT_MS;
    public Encoder encoder;

    public TransportBackend(Encoder encoder) {
        this.encoder = encoder;
    }
}
