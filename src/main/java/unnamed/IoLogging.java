package unnamed;

import java.util.logging.Logger;

/** The logger of the app's stream helpers. */
public final class IoLogging {
    public static final Logger logger = Logger.getLogger("unnamed.IoLogging");

    private IoLogging() {
    }
}
