package unnamed;

import java.util.List;

/** The setting options of a snapshot. */
public final class OptionList {
    public List items;
}
