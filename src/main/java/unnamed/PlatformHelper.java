package unnamed;

import java.util.Random;

/** A source of random numbers backed by a platform Random. */
public abstract class PlatformHelper {
    public abstract Random getRandom();
}
