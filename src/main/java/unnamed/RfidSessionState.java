package unnamed;

/** The running RFID session: its pending outcome, whether a retry is asked for (c), and BLE silence. */
public class RfidSessionState {
    public Object pendingResult;
    public boolean c;
    public boolean bleNotResponding;
}
