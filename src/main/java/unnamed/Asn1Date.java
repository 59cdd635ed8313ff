/*
 * Wraps one int, boxed to Integer, in an immutable one-element list.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/** Small list helpers. */
public final class Asn1Date {
    private Asn1Date() {
    }

    public static List singletonList(int value) {
        return Collections.singletonList(value);
    }
}
