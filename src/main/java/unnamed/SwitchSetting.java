package unnamed;

/** A switch row of the advanced settings. */
public final class SwitchSetting extends SwitchItem {
    public SwitchSetting(int titleRes, Action checked, Invoker onChanged, Action enabled, Position position, Integer subtitleRes, int defaults) {
        super(titleRes, checked, onChanged, enabled, position, subtitleRes, defaults);
    }
}
