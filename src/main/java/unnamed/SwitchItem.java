package unnamed;

/**
 * A settings row with a switch: checkedProvider gives its state, onChanged takes a new state and
 * enabledProvider says whether it can be used. With a defaults mask, bit 8 makes the row always
 * enabled and bit 16 puts it in the middle of its group.
 */
public class SwitchItem extends AboutItem {
    public static final Action ALWAYS = () -> Boolean.TRUE;

    public final Integer titleRes;
    public String title;
    public final Action checkedProvider;
    public final Invoker onChanged;
    public final Action enabledProvider;
    public final Position background;
    public final Integer subtitleRes;
    public String subtitle;

    public SwitchItem(int titleRes, Action checked, Invoker onChanged, Action enabled, Position position, Integer subtitleRes) {
        this(titleRes, null, checked, onChanged, enabled, position, subtitleRes);
    }

    public SwitchItem(int titleRes, Action checked, Invoker onChanged, Action enabled, Position position, Integer subtitleRes, int defaults) {
        this(titleRes, null, checked, onChanged, (defaults & 8) != 0 ? null : enabled,
                (defaults & 16) != 0 ? Position.MIDDLE : position, subtitleRes);
    }

    public SwitchItem(Integer titleRes, String title, Action checked, Invoker onChanged, Action enabled, Position position, Integer subtitleRes) {
        this.titleRes = titleRes;
        this.title = title;
        this.checkedProvider = checked;
        this.onChanged = onChanged;
        this.enabledProvider = enabled != null ? enabled : ALWAYS;
        this.background = position != null ? position : Position.MIDDLE;
        this.subtitleRes = subtitleRes;
    }

    @Override
    public int getViewType() {
        return BaseViewHolder.TYPE_SWITCH;
    }

    public final void onCheckedChanged(boolean checked) {
        onChanged.invoke(Boolean.valueOf(checked));
    }
}
