/*
 * A protobuf-lite message with three submessages, an int flags field and a boolean. bitField0
 * records which fields are present, and setPolicy sets bit value 4. d maps a 1-based operation
 * number through ProtoOps.methodOrdinals to one of seven cases: a new instance, a builder, message
 * info, the default instance, the shared parser, a byte 1 or null. The default instance is
 * registered when the class loads.
 */
package unnamed;

public final class ProtoMessage2 extends GeneratedMessageLite {
    private static volatile MessageParser parser;
    private static final ProtoMessage2 DEFAULT_INSTANCE = new ProtoMessage2();
    private int bitField0;
    private ScanResultProto listConfig;
    private ProtoMessage3 config;
    private PolicyProto policy;
    private int flags;
    private boolean enabled;

    static {
        // Registers the default instance with GeneratedMessageLite as soon as the class is loaded.
        GeneratedMessageLite.g(ProtoMessage2.class, DEFAULT_INSTANCE);
    }

    public static void setPolicy(ProtoMessage2 message, PolicyProto policyProto) {
        // A null message throws NullPointerException here; policyProto itself is not checked.
        message.getClass();
        message.policy = policyProto;
        message.bitField0 |= 4;
    }

    public static ProtoMessage2Builder newBuilder() {
        // Argument 5 reaches the builder case only if methodOrdinals[4] maps it there, which is
        // why the result is cast.
        return (ProtoMessage2Builder) DEFAULT_INSTANCE.d(5);
    }

    @Override
    public final Object d(int i) {
        // The operation number is 1-based, hence i - 1; any case outside 1 to 7 falls to the
        // unreachable branch.
        switch (ProtoOps.methodOrdinals[i - 1]) {
            case 1:
                return new ProtoMessage2();
            case 2:
                ProtoMessage2Builder builder = new ProtoMessage2Builder(DEFAULT_INSTANCE);
                return builder;
            case 3:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageParser messageParser = parser;
                // Double-checked locking on the volatile field, so all callers share one parser
                // even when it is first created from several threads at once.
                if (messageParser == null) {
                    synchronized (ProtoMessage2.class) {
                        messageParser = parser;
                        if (messageParser == null) {
                            messageParser = new GeneratedParser();
                            parser = messageParser;
                        }
                    }
                }
                return messageParser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                Assertions.unreachable();
                return null;
        }
    }
}
