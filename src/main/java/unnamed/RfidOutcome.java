package unnamed;

/** The result code an RFID session ended with. */
public class RfidOutcome {
    public final int code;

    public RfidOutcome(int code) {
        this.code = code;
    }
}
