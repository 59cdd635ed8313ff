package unnamed;

import android.text.InputType;

/** A setting typed as a decimal number; an empty field hands on null. */
public final class NumberSetting extends TextSetting {
    private static final int NUMBER = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;

    public NumberSetting(int titleRes, Action getter, Invoker setter, String hint, Position background, Integer descriptionRes) {
        super(titleRes, getter, setter, hint, background, descriptionRes, NUMBER);
    }

    public NumberSetting(int titleRes, Action getter, Invoker setter, String hint, Integer descriptionRes, int defaults) {
        super(titleRes, getter, setter, hint, Position.MIDDLE, (defaults & 32) != 0 ? null : descriptionRes, NUMBER);
    }

    @Override
    public Object parse(String text) {
        return text.isEmpty() ? null : Double.valueOf(text);
    }
}
