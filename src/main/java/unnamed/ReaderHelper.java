package unnamed;

/** The reader's shared RFID and mDL session state. */
public class ReaderHelper extends CoreHelper {
    public boolean enabled;
    public boolean j;
    public Object config;
    public Object engagement;
    public Object frameBuffer;
    public Object retrievalData;
}
