/*
 * Message class in protocol-buffer-lite style with four int fields, two boolean fields and one
 * float field. Loading the class registers one shared default instance with
 * GeneratedMessageLite.g. The framework then calls d(i), which maps i through
 * ProtoOps.methodOrdinals to pick what to hand back: a new instance, a wrapper, schema info, the
 * default instance, the parser and so on.
 */
package unnamed;

public final class ProtoMessage4 extends GeneratedMessageLite {
    private static volatile MessageParser PARSER;
    private static final ProtoMessage4 DEFAULT_INSTANCE = new ProtoMessage4();
    private int zzc;
    private int zzd;
    private int zze;
    private int zzf;
    private boolean zzg;
    private boolean zzh;
    private float zzi;

    static {
        GeneratedMessageLite.g(ProtoMessage4.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object d(int i) {
        // i is one-based, so i = 1 reads methodOrdinals[0], and i = 0 throws
        // ArrayIndexOutOfBoundsException before any case is chosen.
        switch (ProtoOps.methodOrdinals[i - 1]) {
            case 1:
                return new ProtoMessage4();
            case 2:
                return new StateHolderWrapper(DEFAULT_INSTANCE);
            case 3:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", FieldNames.FIRST_FIELD, "", FieldNames.SECOND_FIELD, "", FieldNames.THIRD_FIELD, "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // The parser is created lazily. The volatile field is re-read inside the class
                // lock, so concurrent first callers end up sharing one GeneratedParser instead of
                // each creating their own.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (ProtoMessage4.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new GeneratedParser();
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                // Ordinals other than 1 to 7 go to Assertions.fail, and the null after it is
                // returned only if that call returns normally.
                Assertions.fail();
                return null;
        }
    }
}
