package unnamed;

import java.io.IOException;

/** Decodes an image stream into a resource of about the requested size. */
public interface ResourceDecoder {
    ResourceResult decode(ParserWrapper stream, int width, int height, Options options, Input input) throws IOException;
}
