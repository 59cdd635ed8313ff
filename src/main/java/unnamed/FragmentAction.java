package unnamed;

/** Kind 7: the "read eID" toggle of the RFID settings list stores its new value. */
public final class FragmentAction implements Invoker {
    public final int kind;
    public final SettingsListFragment fragment;

    public FragmentAction(int kind, SettingsListFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.w = (Boolean) value;
        return KotlinUnit.INSTANCE;
    }
}
