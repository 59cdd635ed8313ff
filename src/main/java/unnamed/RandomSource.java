package unnamed;

import java.util.Random;

/** The shared default source of random numbers. */
public final class RandomSource {
    public static final Random DEFAULT = new Random();
}
