package unnamed;

/** Builds an OptionsBase message from its default instance. */
public final class ProtoBuilder extends OptionControllerBase {
    public ProtoBuilder(OptionsBase defaultInstance) {
        super(defaultInstance);
    }
}
