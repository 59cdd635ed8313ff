package unnamed;

/** The reader's RFID scenario as the reader holds it. */
public class AuthConfig extends ReaderConfig {
}
