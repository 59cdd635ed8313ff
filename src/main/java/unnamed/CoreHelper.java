package unnamed;

/** Reading state that the data transceiver shares with the RFID session. */
public class CoreHelper {
    public Object paceState;
    public boolean rfidResponseEmpty;
    public boolean bleResponseEmpty;
    public boolean bleNotResponding;
}
