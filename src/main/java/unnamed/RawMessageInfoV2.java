package unnamed;

/** The field layout of an OptionsBase message, as MessageInfo. */
public final class RawMessageInfoV2 extends MessageInfo {
    public RawMessageInfoV2(OptionsBase defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
