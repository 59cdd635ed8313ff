package unnamed;

/** A switch row of the chip data group settings. */
public final class ListRowItem extends SwitchItem {
    public ListRowItem(int titleRes, Action checked, Invoker onChanged, Action enabled, Position position, Integer subtitleRes, int defaults) {
        super(titleRes, checked, onChanged, enabled, position, subtitleRes, defaults);
    }
}
