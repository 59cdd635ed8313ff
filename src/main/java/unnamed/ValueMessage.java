package unnamed;

/** The value message of the string-keyed preference map, as its default instance: no fields. */
public final class ValueMessage extends androidx.datastore.preferences.protobuf.e {
    private static final ValueMessage DEFAULT_INSTANCE = new ValueMessage();

    public static ValueMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public int a(Object schema) {
        return 0;
    }

    @Override
    public void b(CodedOutput output) {
    }
}
