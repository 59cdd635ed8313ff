/*
 * Immutable message type with one int field and six float fields. It registers a shared default
 * instance when the class loads and answers the runtime's dynamicMethod requests by ordinal. These
 * requests create new instances, wrap the default instance, describe the fields, return the
 * default or a lazily created parser, and report initialization.
 */
package unnamed;

public final class FloatRectMessage extends GeneratedMessageLite {
    private static volatile MessageParser PARSER;
    private static final FloatRectMessage DEFAULT_INSTANCE;
    // Field names are resolved reflectively by the message runtime
    private int zzc;
    private float zzd;
    private float zze;
    private float zzf;
    private float zzg;
    private float zzh;
    private float zzi;

    static {
        FloatRectMessage floatRectMessage = new FloatRectMessage();
        DEFAULT_INSTANCE = floatRectMessage;
        GeneratedMessageLite.registerDefaultInstance(FloatRectMessage.class, floatRectMessage);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The argument is mapped through ProtoOps.methodOrdinals at index i - 1, so it must be 1
        // or greater. An ordinal outside 1 to 7 goes to Assertions.unsupported.
        switch (ProtoOps.methodOrdinals[i - 1]) {
            case 1:
                return new FloatRectMessage();
            case 2:
                return new StateHolderWrapper(DEFAULT_INSTANCE);
            case 3:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageParser parser = PARSER;
                if (parser == null) {
                    Object created;
                    // Double-checked locking on the volatile field: the lock is taken only while
                    // no parser exists, and the second read inside it ensures only one parser is
                    // ever created.
                    synchronized (FloatRectMessage.class) {
                        created = PARSER;
                        if (created == null) {
                            created = new GeneratedParser();
                            PARSER = (MessageParser) created;
                        }
                    }
                    return created;
                }
                return parser;
            case 6:
                // Returns the byte 1 for every instance, without checking any field.
                return (byte) 1;
            case 7:
                return null;
            default:
                Assertions.unsupported();
                return null;
        }
    }
}
