package unnamed;

import java.util.List;

/**
 * A setting picked from a list of texts (date formats, preview sizes). A payload, when given,
 * runs on a tap instead of the list. Bit 16 of the defaults puts the row in the middle of its
 * group, bit 32 drops the description and bit 64 the payload.
 */
public final class SettingsSection extends AboutItem {
    public final int titleRes;
    public final List options;
    public final Action getter;
    public final Invoker setter;
    public final Integer descriptionRes;
    public final Payload payload;
    public final Position background;

    public SettingsSection(int titleRes, List options, Action getter, Invoker setter, Integer descriptionRes, Payload payload, int defaults) {
        this.titleRes = titleRes;
        this.options = options;
        this.getter = getter;
        this.setter = setter;
        this.descriptionRes = (defaults & 32) != 0 ? null : descriptionRes;
        this.payload = (defaults & 64) != 0 ? null : payload;
        this.background = Position.MIDDLE;
    }
}
