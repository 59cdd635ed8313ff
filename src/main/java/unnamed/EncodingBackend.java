package unnamed;

/** A backend that prepares an event before it is stored and sent. */
public interface EncodingBackend {
    TransportEvent encode(TransportEvent event);
}
