package unnamed;

/** Creates the mDL reading screen's view model with the reader, its config and engagement. */
public final class MdlViewModelFactory extends ViewModelFactory {
    public FrameBuffer config;
    public DeviceEngagement engagement;
    public boolean retrievalOnly;

    public MdlViewModelFactory(com.ralnevio.documentreader.api.ReaderFacade reader) {
        super(reader);
    }

    @Override
    public Object create(Class modelClass, CreationExtras extras) {
        if (modelClass == BleConnectionHandler.class) {
            return new BleConnectionHandler(reader, config, (RetrievalConfig) (Object) engagement, retrievalOnly);
        }
        return super.create(modelClass, extras);
    }
}
