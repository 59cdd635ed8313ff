package unnamed;

/** An RFID completion that is also told when a chip was detected (handleNewIntent). */
public abstract class RfidReaderFragment extends ReaderFragment {
    public void handleNewIntent() {
    }
}
