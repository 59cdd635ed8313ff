package unnamed;

/** A switch row of the settings lists. */
public final class ToggleItem extends SwitchItem {
    public ToggleItem(int titleRes, Action checked, Invoker onChanged, Action enabled, Position position, Integer subtitleRes, int defaults) {
        super(titleRes, checked, onChanged, enabled, position, subtitleRes, defaults);
    }

    /** A row titled by text; bit 16 of the defaults puts it in the middle of its group. */
    public ToggleItem(String title, Action checked, Invoker onChanged, Action enabled, Position position, int defaults) {
        super(null, title, checked, onChanged, enabled, (defaults & 16) != 0 ? Position.MIDDLE : position, null);
    }
}
