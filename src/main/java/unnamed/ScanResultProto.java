/*
 * A lite protobuf message for a scan result, with a header, payload, metadata, timestamp and two
 * strings. dynamicMethod maps its argument through ProtoOps.methodOrdinals. It returns a new
 * message, a builder, the message info, the default instance, the shared parser or a byte flag.
 * The default instance is made and registered when the class loads.
 */
package unnamed;

public final class ScanResultProto extends GeneratedMessageLite {
    private static final ScanResultProto DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField;
    private ProtoRecord2 header;
    private ProtoMessage4 payload;
    private ScanMetadata metadata;
    private long timestamp;
    private String documentType = "";
    private String sourceName = "";

    static {
        ScanResultProto scanResultProto = new ScanResultProto();
        DEFAULT_INSTANCE = scanResultProto;
        GeneratedMessageLite.registerDefaultInstance(ScanResultProto.class, scanResultProto);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // An argument below 1, or one past the end of the table, throws
        // ArrayIndexOutOfBoundsException before any case runs.
        switch (ProtoOps.methodOrdinals[i - 1]) {
            case 1:
                return new ScanResultProto();
            case 2:
                return new ScanResultBuilder(DEFAULT_INSTANCE);
            case 3:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Lazily create the shared parser under the class lock.
                MessageParser messageParser = PARSER;
                // PARSER is volatile, so the read without the lock sees a fully built parser. The
                // second check inside the lock stops two threads from each creating a parser.
                if (messageParser == null) {
                    synchronized (ScanResultProto.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new GeneratedParser();
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            case 6:
                return Byte.valueOf((byte) 1);
            case 7:
                return null;
            default:
                Assertions.fail();
                return null;
        }
    }
}
