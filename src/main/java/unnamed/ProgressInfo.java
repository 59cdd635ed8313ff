package unnamed;

/** RFID reading progress, in percent. */
public class ProgressInfo {
    public int progress;
}
