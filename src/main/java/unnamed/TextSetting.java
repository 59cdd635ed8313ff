package unnamed;

/**
 * A setting typed as text, the row that the value dialog edits as text (ClickListener3 case 9): scope
 * gives the current value, callback takes the new one and tag is shown while there is none. Bit 16
 * of the defaults puts the row in the middle of its group and bit 32 drops the description.
 */
public class TextSetting extends TextInputRequest {
    public final int titleRes;
    public final Position background;
    public final Integer descriptionRes;

    public TextSetting(int titleRes, Action getter, Invoker setter, String hint, Position background, Integer descriptionRes) {
        super(getter, setter, hint);
        this.titleRes = titleRes;
        this.background = background;
        this.descriptionRes = descriptionRes;
    }

    public TextSetting(int titleRes, Action getter, Invoker setter, String hint, Integer descriptionRes, int defaults) {
        this(titleRes, getter, setter, hint, Position.MIDDLE, (defaults & 32) != 0 ? null : descriptionRes);
    }
}
