package unnamed;

/** Kind 8: the "read ePassport" toggle of the ePassport settings list stores its new value. */
public final class BoundLambda implements Invoker {
    public final int kind;
    public final EpassportItems fragment;

    public BoundLambda(int kind, EpassportItems fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.readEPassport = (Boolean) value;
        return KotlinUnit.INSTANCE;
    }
}
