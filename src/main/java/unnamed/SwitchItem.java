package unnamed;

/**
 * A settings row with a switch: checkedProvider gives its state, onChanged takes a new state and
 * afterChanged, where given, runs after it (the face switches refresh the row that follows them);
 * the row is always enabled. With a defaults mask, bit 8 leaves out afterChanged and bit 16 puts
 * it in the middle of its group.
 */
public class SwitchItem extends AboutItem {
    public static final Action ALWAYS = () -> Boolean.TRUE;

    public final Integer titleRes;
    public String title;
    public final Action checkedProvider;
    public final Invoker onChanged;
    public final Action afterChanged;
    public final Action enabledProvider = ALWAYS;
    public final Position background;
    public final Integer subtitleRes;
    public String subtitle;

    public SwitchItem(int titleRes, Action checked, Invoker onChanged, Action afterChanged, Position position, Integer subtitleRes) {
        this(titleRes, null, checked, onChanged, afterChanged, position, subtitleRes);
    }

    public SwitchItem(int titleRes, Action checked, Invoker onChanged, Action afterChanged, Position position, Integer subtitleRes, int defaults) {
        this(titleRes, null, checked, onChanged, (defaults & 8) != 0 ? null : afterChanged,
                (defaults & 16) != 0 ? Position.MIDDLE : position, subtitleRes);
    }

    public SwitchItem(Integer titleRes, String title, Action checked, Invoker onChanged, Action afterChanged, Position position, Integer subtitleRes) {
        this.titleRes = titleRes;
        this.title = title;
        this.checkedProvider = checked;
        this.onChanged = onChanged;
        this.afterChanged = afterChanged;
        this.background = position != null ? position : Position.MIDDLE;
        this.subtitleRes = subtitleRes;
    }

    @Override
    public int getViewType() {
        return BaseViewHolder.TYPE_SWITCH;
    }

    public final void onCheckedChanged(boolean checked) {
        onChanged.invoke(Boolean.valueOf(checked));
        if (afterChanged != null) {
            afterChanged.invoke();
        }
    }
}
