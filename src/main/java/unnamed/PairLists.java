package unnamed;

import java.util.ArrayList;

/**
 * A mutable holder for two lists with no behaviour of its own.
 */
public final class PairLists {
    public ArrayList first;
    public ArrayList second;
}
