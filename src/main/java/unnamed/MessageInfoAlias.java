package unnamed;

/** The field layout of a small generated message; MessageInfo under a second name. */
public final class MessageInfoAlias extends MessageInfo {
    public MessageInfoAlias(OptionsBase defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
