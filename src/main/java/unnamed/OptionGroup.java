package unnamed;

import java.util.ArrayList;

/** Consecutive setting options with one group id. */
public final class OptionGroup {
    public final ArrayList items;

    public OptionGroup(ArrayList items) {
        this.items = items;
    }
}
