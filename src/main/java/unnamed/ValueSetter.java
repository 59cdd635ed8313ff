/*
 * Writes one setting in the shared settings object chosen by index and returns the no-result
 * value.
 */
package unnamed;

/** Stores one image quality setting from its settings row; index picks which. */
public final class ValueSetter implements Invoker {
    public final int index;

    public ValueSetter(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object value) {
        Settings2 settings = RegulaUtils.getSettings();
        switch (index) {
            // The Boolean cases cast value directly, so value must be a Boolean; only the Integer
            // cases below check for null.
            case 24:
                settings.focusCheck = (Boolean) value;
                break;
            case 25:
                settings.colornessCheck = (Boolean) value;
                break;
            case 26:
                // A null value leaves the stored threshold as it was.
                if (value != null) {
                    settings.dpiThreshold = (Integer) value;
                }
                break;
            case 27:
                if (value != null) {
                    settings.angleThreshold = (Integer) value;
                }
                break;
            case 28:
                if (value != null) {
                    settings.documentPositionIndent = (Integer) value;
                }
                break;
            // Any index other than 24 to 28 writes glaresCheck.
            default:
                settings.glaresCheck = (Boolean) value;
                break;
        }
        return KotlinUnit.INSTANCE;
    }
}
