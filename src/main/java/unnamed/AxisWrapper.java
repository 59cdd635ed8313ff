/*
 * An OptionControllerBase that only passes its options to the superclass constructor.
 */
package unnamed;

public final class AxisWrapper extends OptionControllerBase {
    public AxisWrapper(OptionsBase options) {
        super(options);
    }
}
