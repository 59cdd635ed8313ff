/*
 * A builder that only passes its OptionsBase message to its parent.
 */
package unnamed;

public final class ProtoMessageBuilder extends OptionControllerBase {
    public ProtoMessageBuilder(OptionsBase optionsBase) {
        super(optionsBase);
    }
}
