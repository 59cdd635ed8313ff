/*
 * A message type with no fields of its own. It registers its single default instance when the
 * class loads, and dynamicMethod answers each numbered request through ProtoOps.methodOrdinals
 * with a fresh instance, a wrapper of the default, empty message info, the default itself, the
 * shared parser or a constant.
 */
package unnamed;

/** A generated message with no fields of its own (a field of ProtoRecord). */
public final class DetailMessage extends GeneratedMessageLite {
    private static final DetailMessage DEFAULT_INSTANCE = new DetailMessage();
    private static final MessageParser PARSER = new GeneratedParser();

    static {
        registerDefaultInstance(DetailMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The request number is one-based, hence the minus one; an ordinal outside 1 to 6 falls
        // through to null.
        switch (ProtoOps.methodOrdinals[method - 1]) {
            case 1:
                return new DetailMessage();
            case 2:
                return new StateHolderWrapper(DEFAULT_INSTANCE);
            case 3:
                // The empty info string and the empty object array describe no fields.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                return PARSER;
            case 6:
                // The constant 1, boxed as a Byte.
                return (byte) 1;
            default:
                return null;
        }
    }
}
