package unnamed;

/** RFID reading progress (the low four bits carry flags). */
public class ProgressInfo {
    public int progress;
}
