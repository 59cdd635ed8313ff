package unnamed;

/** The RFID part of a document's status: each check's status (0 failed, 1 passed, 2 not done). */
public class RfidCheck {
    public int sessionStatus = 2;
    public int terminalStatus = 2;
    public int accessStatus = 2;
    public int dataStatus = 2;
    public int authStatus = 2;
    public int chipStatus = 2;
}
