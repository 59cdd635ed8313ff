package unnamed;

/** The running RFID session: its pending outcome. */
public class RfidSessionState {
    public Object pendingResult;
}
