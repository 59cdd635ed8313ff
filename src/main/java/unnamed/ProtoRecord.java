/*
 * Protocol-buffer-lite message whose generic dispatcher supplies new instances, a builder wrapper,
 * schema info, the shared default instance and a lazily built parser. The static block creates the
 * default instance and registers it with GeneratedMessageLite before any dispatch can return it.
 */
package unnamed;

public final class ProtoRecord extends GeneratedMessageLite {
    private static final ProtoRecord DEFAULT_INSTANCE;
    private int count;
    private HeaderMessage firstMessage;
    private int bitField0;
    private FloatRectMessage secondMessage;
    private DetailMessage thirdMessage;

    @Override
    public final Object dynamicMethod(int method) {
        // The method number is first translated through ProtoOps.methodOrdinals, so numbering
        // starts at 1; an ordinal outside 1 to 7 reaches Assertions.unsupported.
        switch (ProtoOps.methodOrdinals[method - 1]) {
            case 1:
                return new ProtoRecord();
            case 2:
                return new StateHolderWrapper(DEFAULT_INSTANCE);
            case 3:
                Object[] objects = {"", "", "", "", ""};
                ProtoRecord instance = DEFAULT_INSTANCE;
                return new RawMessageInfo(instance, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking: the volatile field makes a parser built by one thread
                // visible to others, and the class lock ensures only one parser is built.
                MessageParser parser = defaultInstance;
                if (parser == null) {
                    synchronized (ProtoRecord.class) {
                        parser = defaultInstance;
                        if (parser == null) {
                            parser = new GeneratedParser();
                            defaultInstance = parser;
                        }
                    }
                }
                return parser;
            case 6:
                // Returned boxed as a Byte.
                return (byte) 1;
            case 7:
                return null;
            default:
                Assertions.unsupported();
                return null;
        }
    }

    private static volatile MessageParser defaultInstance;

    static {
        ProtoRecord generatedMessageLite = new ProtoRecord();
        DEFAULT_INSTANCE = generatedMessageLite;
        GeneratedMessageLite.registerDefaultInstance(ProtoRecord.class, generatedMessageLite);
    }
}
