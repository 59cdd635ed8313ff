package unnamed;

/**
 * A setting typed as a decimal number, the row that the value dialog edits as one (ClickListener3
 * case 7); the defaults are read as TextSetting reads them.
 */
public final class NumberSetting extends DoubleInputRequest {
    public final int titleRes;
    public final Position background;
    public final Integer descriptionRes;

    public NumberSetting(int titleRes, Action getter, Invoker setter, String hint, Position background, Integer descriptionRes) {
        super(getter, setter, hint);
        this.titleRes = titleRes;
        this.background = background;
        this.descriptionRes = descriptionRes;
    }

    public NumberSetting(int titleRes, Action getter, Invoker setter, String hint, Integer descriptionRes, int defaults) {
        this(titleRes, getter, setter, hint, Position.MIDDLE, (defaults & 32) != 0 ? null : descriptionRes);
    }
}
