/*
 * A message with a count and four string fields. Its default instance is created and registered
 * once, when the class loads, and getDefaultInstance returns that same instance.
 */
package unnamed;

public final class ProtoResultMessage extends OptionsBase {
    private static final ProtoResultMessage DEFAULT_INSTANCE;
    private int bitField;
    private int count;
    private String title = "";
    private String subtitle = "";
    private String description = "";
    private String label = "";

    static {
        ProtoResultMessage protoResultMessage = new ProtoResultMessage();
        DEFAULT_INSTANCE = protoResultMessage;
        OptionsBase.registerDefaultInstance(ProtoResultMessage.class, protoResultMessage);
    }

    public static ProtoResultMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The argument minus one selects the result: 0 gives the byte 1, 2 the message info, 3 a
        // new message, 4 a builder and 5 the default instance. Any other value raises a
        // NullPointerException.
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new RawMessageInfoV2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
            case 3:
                return new ProtoResultMessage();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    public final int getCount() {
        return this.count;
    }

    public final String getLabel() {
        return this.label;
    }
}
