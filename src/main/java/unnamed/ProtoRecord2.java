/*
 * Protobuf-lite style message with two string fields whose presence is tracked in bitField0, bit 1
 * for modelName and bit 2 for manufacturerName. The static block builds and registers the single
 * default instance. d(int) answers the runtime's requests, mapped through ProtoOps.methodOrdinals,
 * with new instances, builders, schema info, the default instance or a lazily made shared parser.
 */
package unnamed;

public final class ProtoRecord2 extends GeneratedMessageLite {
    private static final ProtoRecord2 defaultInstance;
    private static volatile MessageParser parser;
    private int bitField0;
    private String modelName = "";
    private String manufacturerName = "";

    static {
        ProtoRecord2 protoRecord2 = new ProtoRecord2();
        defaultInstance = protoRecord2;
        GeneratedMessageLite.registerDefaultInstance(ProtoRecord2.class, protoRecord2);
    }

    public static ProtoRecord2 getDefaultInstance() {
        return defaultInstance;
    }

    public static FieldBuilderWrapper newBuilder() {
        return (FieldBuilderWrapper) ((ViewModelWrapper) defaultInstance.d(5));
    }

    public static void setManufacturerName(ProtoRecord2 protoRecord2, String str) {
        protoRecord2.bitField0 |= 2;
        protoRecord2.manufacturerName = str;
    }

    public static void setModelName(ProtoRecord2 protoRecord2, String str) {
        // getClass throws NullPointerException on a null name before any bit is set.
        str.getClass();
        protoRecord2.bitField0 |= 1;
        protoRecord2.modelName = str;
    }

    @Override
    public final Object d(int i) {
        // i is 1-based; the case is the table entry at i - 1, not i itself.
        switch (ProtoOps.methodOrdinals[i - 1]) {
            case 1:
                return new ProtoRecord2();
            case 2:
                return new FieldBuilderWrapper(defaultInstance);
            case 3:
                return new RawMessageInfo(defaultInstance, "", new Object[]{"", "", ""});
            case 4:
                return defaultInstance;
            case 5:
                MessageParser parser2 = parser;
                // Double-checked locking on the volatile field: the fast path skips the lock, and
                // the recheck inside it keeps concurrent callers from creating more than one
                // GeneratedParser.
                if (parser2 == null) {
                    MessageParser messageParser;
                    synchronized (ProtoRecord2.class) {
                        messageParser = parser;
                        if (messageParser == null) {
                            messageParser = new GeneratedParser();
                            parser = messageParser;
                        }
                    }
                    return messageParser;
                }
                return parser2;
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
