package unnamed;

import android.text.InputType;

/**
 * A setting typed as text: getter gives the current value, setter takes the new one and hint is
 * shown while there is none. Bit 16 of the defaults puts the row in the middle of its group and
 * bit 32 drops the description.
 */
public class TextSetting extends AboutItem {
    public final int titleRes;
    public final Action getter;
    public final Invoker setter;
    public final String hint;
    public final Position background;
    public final Integer descriptionRes;
    public final int inputType;

    public TextSetting(int titleRes, Action getter, Invoker setter, String hint, Position background, Integer descriptionRes) {
        this(titleRes, getter, setter, hint, background, descriptionRes, InputType.TYPE_CLASS_TEXT);
    }

    public TextSetting(int titleRes, Action getter, Invoker setter, String hint, Integer descriptionRes, int defaults) {
        this(titleRes, getter, setter, hint, Position.MIDDLE, (defaults & 32) != 0 ? null : descriptionRes, InputType.TYPE_CLASS_TEXT);
    }

    public TextSetting(int titleRes, Action getter, Invoker setter, String hint, Position background, Integer descriptionRes, int inputType) {
        this.titleRes = titleRes;
        this.getter = getter;
        this.setter = setter;
        this.hint = hint;
        this.background = background;
        this.descriptionRes = descriptionRes;
        this.inputType = inputType;
    }

    /** The value handed to the setter for the typed text. */
    public Object parse(String text) {
        return text;
    }
}
