package unnamed;

/** Reading state that the data transceiver shares with the RFID session. */
public class CoreHelper {
    public Object paceState;
    /**
     * The tag answered nothing: the chip or the holder's phone left (a lost connection: the RFID
     * screen retries, the mDL screen asks for a new tap).
     */
    public boolean rfidResponseEmpty;
    /** The BLE holder answered nothing within the BLE timeout: it is not responding. */
    public boolean bleResponseEmpty;
}
