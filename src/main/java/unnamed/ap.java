package unnamed;

import java.util.LinkedHashSet;

/**
 * A small set kept in insertion order, such as the broadcast actions an activity listens for.
 */
public final class ap extends LinkedHashSet<Object> {
}
