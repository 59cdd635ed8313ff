/*
 * A lite protobuf-style message that holds a name and an alias. Its default instance is registered
 * when the class loads.
 */
package unnamed;

public final class ProtoConfigMessage extends OptionsBase {
    private static final ProtoConfigMessage DEFAULT_INSTANCE;
    private int bitField;
    private String name = "";
    private String alias = "";

    static {
        ProtoConfigMessage protoConfigMessage = new ProtoConfigMessage();
        DEFAULT_INSTANCE = protoConfigMessage;
        OptionsBase.registerDefaultInstance(ProtoConfigMessage.class, protoConfigMessage);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The argument minus one selects the result: 1 gives the byte 1, 3 the message info, 4 a
        // new message, 5 a builder and 6 the default instance. An argument of 2, or any value
        // outside 1 to 6, reaches throw null, which raises a NullPointerException.
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new RawMessageInfoV2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ProtoConfigMessage();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    public final String getName() {
        return this.name;
    }
}
