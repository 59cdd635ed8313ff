/*
 * A lite protobuf message holding label, type, timing, count and two flag fields. Every generic
 * operation goes through dynamicMethod, which maps a 1-based method number to a case: a new
 * instance, a builder, the schema info, the shared default, the parser, and two fixed answers. The
 * static block registers the default so the runtime can find it by class.
 */
package unnamed;

public final class ProtoMessage3 extends GeneratedMessageLite {
    private static volatile MessageParser PARSER;
    private String label_ = "";
    private long duration_;
    private long startTime_;
    private long endTime_;
    private int count_;
    private boolean enabled_;
    private boolean flag_;
    private int bitField0_;
    private String type_ = "";

    /**
     * One shared default instance, created at class load and returned by the default and builder
     * cases below.
     */
    private static final ProtoMessage3 DEFAULT_INSTANCE = new ProtoMessage3();

    static {
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage3.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        Object[] objArr;
        // The argument is 1-based, so it is shifted by one before indexing the ordinal table; an
        // unmatched ordinal reaches the unreachable default.
        switch (ProtoOps.methodOrdinals[methodToInvoke + -1]) {
            case 1:
                return new ProtoMessage3();
            case 2:
                return new StateHolderWrapper(DEFAULT_INSTANCE);
            case 3:
                ProtoMessage3 defaultInstance = DEFAULT_INSTANCE;
                objArr = new Object[]{"", "", "", "", FieldNames.VERIFIER, "", "", "", "", ""};
                return new RawMessageInfo(defaultInstance, "", objArr);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Lazy double-checked creation: the volatile field plus the second check under the
                // class lock ensure only one parser is stored even with concurrent callers.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessage3.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return ((byte) 1);
            case 7:
                return null;
            default:
                Assertions.unreachable();
                return null;
        }
    }
}
